package money.com.invoicemanager.feature.prizematcher.component

import androidx.compose.runtime.Composable

import money.com.invoicemanager.feature.prizematcher.MatchPeriodState

/**
 * Period chooser with sample periods and a no-op callback, used for previewing.
 */
internal val periodChooserSheetContentPreview: @Composable () -> Unit = {
    PeriodChooserSheetContent(
        MatchPeriodState.Unset,
        listOf("11204", "11202"),
        {}
    )
}
