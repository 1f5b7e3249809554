/*
 * Builds lazy-item content that shows the page's detail item in a HeaderCardEntry. A non-Shown
 * state or an out-of-range page throws.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun HeaderItemContent(
    invoiceDetailUiState: DetailState,
    page: Int
): @Composable LazyItemScope.() -> Unit = {
    HeaderCardEntry(
        item = (invoiceDetailUiState as DetailState.Shown).details[page],
    )
}
