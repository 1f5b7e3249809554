/*
 * Renders the top bar's delete icon button, tinting its content with the theme's icon colour.
 * Clicks go to TrackDeleteClick, which logs the event and opens the delete dialog.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Composable
internal fun RowScope.TopBarNavigationIconContent(
    analyticsHelper: AnalyticsTracker,
    showDeleteInvoiceDialog: MutableState<Boolean>,
    content: @Composable () -> Unit
) {
    val colors = ThemeAccessor.colors
    // Each recomposition builds a fresh TrackDeleteClick, which keeps only the passed references,
    // so no state is lost.
    IconButton(
        onClick = TrackDeleteClick(
            analyticsHelper,
            showDeleteInvoiceDialog
        ),
        colors = IconButtonDefaults.iconButtonColors(
            contentColor = colors.iconTint
        ),
        content = content
    )
}
