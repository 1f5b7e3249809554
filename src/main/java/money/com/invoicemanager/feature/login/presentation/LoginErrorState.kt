/*
 * Describes an error dialog: whether it shows, its title, message and category.
 */
package money.com.invoicemanager.feature.login.presentation

data class LoginErrorState(
    val showDialog: Boolean,
    val title: String,
    val message: String,
    val type: LoginErrorType
)
