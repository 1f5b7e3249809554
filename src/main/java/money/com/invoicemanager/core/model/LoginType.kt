/*
 * Three login modes, each with a fixed integer id equal to its declaration order.
 */
package money.com.invoicemanager.core.model

enum class LoginType(val id: Int){
    FirstBind(0),
    ReBind(1),
    UpdateVerifyCode(2)
}
