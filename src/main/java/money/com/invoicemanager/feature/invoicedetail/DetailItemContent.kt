/*
 * Wraps the page's detail item in a DetailCardEntry as lazy-item content. The state must be Shown
 * and page must be in range.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun DetailItemContent(
    invoiceDetailUiState: DetailState,
    page: Int
): @Composable LazyItemScope.() -> Unit = {
    DetailCardEntry(item = (invoiceDetailUiState as DetailState.Shown).details[page])
}
