/*
 * A suspending callback that maps a page index to that page's detail item and forwards it to
 * onPageChanged. The index must be in range.
 */
package money.com.invoicemanager.feature.invoicedetail

internal class PageChangedCallback(
    private val onPageChanged: (DetailItem) -> Unit,
    private val invoiceDetailUiState: DetailState
) : suspend (Int) -> Unit {
    override suspend fun invoke(page: Int) {
        onPageChanged((invoiceDetailUiState as DetailState.Shown).details[page])
    }
}
