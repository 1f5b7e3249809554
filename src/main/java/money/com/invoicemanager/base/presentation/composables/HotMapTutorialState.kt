/*
 * Holds the current tutorial page as Compose state, so readers of pager recompose on page changes.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.runtime.mutableStateOf

class HotMapTutorialState {

    private val currentPage = mutableStateOf(HotMapTutorialPage.Page0)

    val pager: HotMapTutorialPage
        get() = currentPage.value

    fun setCurrentPage(page: HotMapTutorialPage) {
        currentPage.value = page
    }

    /**
     * Returns to Page0, the starting page.
     */
    fun reset() {
        setCurrentPage(HotMapTutorialPage.Page0)
    }
}
