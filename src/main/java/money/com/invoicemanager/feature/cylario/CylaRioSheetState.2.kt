package money.com.invoicemanager.feature.cylario

/**
 * Hidden is a singleton; Shown carries the postData string for the sheet that is open.
 */
sealed class CylaRioSheetState {
    object Hidden : CylaRioSheetState()

    data class Shown(val postData: String) : CylaRioSheetState()
}
