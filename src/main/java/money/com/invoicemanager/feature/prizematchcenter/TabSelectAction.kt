/*
 * Turns a tab tap into a coroutine, launched in the held scope, that animates the pager to that
 * tab's page while the tap handler returns at once.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabSelectAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val type: ContentType
) : () -> Unit {
    override fun invoke() {
        scope.launch { scrollToTabPage(pagerState, type) }
    }
}
