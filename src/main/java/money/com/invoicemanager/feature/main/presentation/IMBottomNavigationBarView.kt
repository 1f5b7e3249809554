/*
 * Hosts the Compose bottom navigation bar inside a classic Android View. Content() reads the
 * stored preferences to decide whether the tutorial balloon is still needed, and it marks the
 * balloon as shown when the bar reports it. Each tab change is passed on to every registered
 * listener. tabState is public and passed straight to the bar.
 */
package money.com.invoicemanager.feature.main.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.AbstractComposeView
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.feature.main.domain.IMTab
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import navigation.TabState

class IMBottomNavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(
    context, attrs, defStyleAttr
), KoinComponent {
    interface TabListener {
        fun onTabSelected(view: IMBottomNavigationBarView, tab: IMTab)
    }

    /**
     * This is a snapshot state list, so Compose sees listeners that are added or removed while the
     * view is composed.
     */
    private val tabListeners = mutableStateListOf<TabListener>()

    private val prefsRepository by inject<PrefsRepository>()

    val tabState = TabState()

    @Composable
    override fun Content() {
        // Recomposes whenever the preferences flow emits, so the balloon stops showing once the
        // stored flag comes back true.
        val pref by prefsRepository.prefsFlow.collectAsState()
        IMTheme {
            IMBottomNavigationBar(
                shouldShowTutorial = !pref.hasShownNavigationBalloon,
                onTutorialShown = {
                    prefsRepository.setNavigationBalloonShown(true)
                },
                onTabSelectionChanged = { tab: IMTab ->
                    tabListeners.forEach {
                        it.onTabSelected(this@IMBottomNavigationBarView, tab)
                    }
                },
                tabState = tabState,
            )
        }
    }

    fun addTabListener(listener: TabListener) {
        // A listener that is already registered is ignored, so each listener is called once per
        // tab change.
        if (!tabListeners.contains(listener)) {
            tabListeners.add(listener)
        }
    }

    fun removeTabListener(listener: TabListener) {
        tabListeners.remove(listener)
    }
}
