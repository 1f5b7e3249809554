package navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import money.com.invoicemanager.feature.main.domain.NavigationBalloon

/**
 * Steps through the two first-run tab balloons: the tutorial starts on the Activity tab's balloon
 * (not yet showing the second one); show() moves on to the Prize-match tab's balloon.
 */
class NavigationBalloonState {
    var item: NavigationBalloon by mutableStateOf(NavigationBalloon.TabActivity)
        private set

    var isShowing: Boolean by mutableStateOf(false)
        private set

    fun showTutorialBalloon() {
        item = NavigationBalloon.TabActivity
        isShowing = false
    }

    fun show() {
        item = NavigationBalloon.TabPrizeMatch
        isShowing = true
    }
}
