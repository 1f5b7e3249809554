/*
 * States of an update step, where only success carries a remark string.
 */
package money.com.invoicemanager.feature.scan

sealed class UpdateState {
    object Idle : UpdateState()
    object Loading : UpdateState()
    object Cancelled : UpdateState()
    data class Success(val remark: String) : UpdateState()
    object Failed : UpdateState()
}
