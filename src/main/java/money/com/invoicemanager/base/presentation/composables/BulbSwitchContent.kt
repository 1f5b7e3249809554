/*
 * Shows a Switch for the bulb. Its new checked value is dropped by BulbToggleAction, so
 * onBulbClick must flip the caller's own state; the wrapper is remembered per callback.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun BulbSwitchContent(
    isBulbOn: Boolean,
    onBulbClick: () -> Unit
) {
    Switch(
        checked = isBulbOn,
        onCheckedChange = remember(onBulbClick) { BulbToggleAction(onBulbClick) }
    )
}
