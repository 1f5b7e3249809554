package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import money.com.invoicemanager.feature.main.domain.IMTab

/**
 * Selected tab of the bottom bar, held as Compose state so the bar recomposes when it changes.
 * The bar shows every tab in declaration order and starts on Home.
 */
class TabState(initialTab: IMTab = IMTab.Home) {
    val tabs: List<IMTab> = IMTab.entries

    var selectedTab: IMTab by mutableStateOf(initialTab)
        private set

    fun selectTab(tab: IMTab) {
        selectedTab = tab
    }
}

@Composable
fun rememberTabState(): TabState = remember { TabState() }
