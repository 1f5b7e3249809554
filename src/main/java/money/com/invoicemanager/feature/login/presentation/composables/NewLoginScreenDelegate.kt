/*
 * Bundles the login screen's event callbacks into one value passed as a unit; empty() gives an
 * instance whose callbacks all do nothing.
 */
package money.com.invoicemanager.feature.login.presentation.composables

data class NewLoginScreenDelegate(
    val onForgetPasswordClick: () -> Unit,
    val onRequestNewCaptchaImageClick: () -> Unit,

    val onRegisterNewBarcodeClick: () -> Unit,
    val onLoginBarcodeClick: (Boolean, Boolean) -> Unit,
    val onDismissRequest: () -> Unit,
){
    companion object {
        /**
         * Every callback is a no-op lambda, and the barcode callback ignores both of its Boolean
         * arguments.
         */
        fun empty() = NewLoginScreenDelegate(
            onForgetPasswordClick = {},
            onRequestNewCaptchaImageClick = {},
            onRegisterNewBarcodeClick = {},
            onLoginBarcodeClick = { _, _ -> },
            onDismissRequest = {},
        )
    }
}
