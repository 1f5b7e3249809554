/*
 * Cleanup result for a DisposableEffect that detaches the given tab listener from the activity's
 * bottom navigation bar, so a listener such as HomeTabListener stops receiving tab selections once
 * the effect leaves composition.
 */
package money.com.invoicemanager.fragment.barcode

import androidx.compose.runtime.DisposableEffectResult
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.main.presentation.IMBottomNavigationBarView

class TabListenerDisposable(
    private val activity: MainActivity,
    private val listener: IMBottomNavigationBarView.TabListener
) : DisposableEffectResult {
    override fun dispose() {
        activity.binding.bottomNavigationBarView.removeTabListener(listener)
    }
}
