package money.com.invoicemanager.feature.cylario

sealed class CylaRioSheetState {
    /**
     * postData holds an already encoded query string, not a map.
     */
    data class Shown(val postData: String) : CylaRioSheetState()
    object Hidden : CylaRioSheetState()
}
