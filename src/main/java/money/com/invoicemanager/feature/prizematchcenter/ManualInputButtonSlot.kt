/*
 * Shows a button in a row slot only while the pager is on the scan page, so that the manual
 * invoice input screen can be requested from there. The page is read during composition, so the
 * button appears or disappears as the current page changes.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import money.com.invoicemanager.core.designsystem.ThemeAccessor

/**
 * Implements the composable RowScope function type, so an instance can be passed directly where a
 * row content slot is expected.
 */
internal class ManualInputButtonSlot(
    private val pagerState: PagerState,
    private val intentToManualInputInvoiceScreenRequest: () -> Unit,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The manual input button is only shown on the scan page
        if (pagerState.currentPage == ContentType.Scan.page) {
            // A click only calls the supplied callback, and no navigation happens in this class.
            Button(
                onClick = intentToManualInputInvoiceScreenRequest,
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeAccessor.colors.buttonContainer(),
                    contentColor = ThemeAccessor.colors.onPrimary()
                ),
            ) {
                Text(text = stringResource(id = R.string.feature_prize_match_center_check_now))
            }
        }
    }
}
