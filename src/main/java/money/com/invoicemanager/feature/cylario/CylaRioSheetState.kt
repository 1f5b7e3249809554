/*
 * Defines the two states of the sheet, one of which carries the post data.
 */
package money.com.invoicemanager.feature.cylario

sealed class CylaRioSheetState {
    data class Shown(val postData: String) : CylaRioSheetState()
    object Hidden : CylaRioSheetState()
}
