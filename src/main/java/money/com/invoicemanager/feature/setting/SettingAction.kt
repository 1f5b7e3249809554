/*
 * Lists the actions the setting screen can send; Idle is the only one.
 */
package money.com.invoicemanager.feature.setting

sealed class SettingAction {
    object Idle : SettingAction()
}
