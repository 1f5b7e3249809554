/*
 * Builds a bottom navigation bar in which every tab sits inside its own tooltip balloon, so a
 * tutorial can point at tabs one at a time. IMBottomNavigationBar watches tabState.selectedTab to
 * recolor the system bars and report the selection, then lays out one item per tab inside
 * IMBottomNavigation's fixed-height row. A tap selects the tab and, once the tutorial session is
 * ready, sets the shared isShowingTutorial flag from shouldShowTutorial. That flag drives the
 * tutorial session manager and opens the balloon whose tab matches navigationBalloonState.item.
 * Balloon dismiss listeners either call show() on that state or end the tutorial.
 */
package money.com.invoicemanager.feature.main.presentation

import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor
import com.skydoves.balloon.compose.rememberBalloonBuilder

import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.typography
import money.com.invoicemanager.core.ui.AutoSizeStyledString
import money.com.invoicemanager.core.ui.tutorialsession.LocalTutorialSessionManager
import money.com.invoicemanager.feature.main.domain.IMTab

import navigation.NavigationBalloonState
import navigation.TabState
import navigation.rememberTabState

import com.skydoves.balloon.overlay.BalloonOverlayRoundRect

/**
 * Surface hosting a full-width row of navigation items with a fixed height of 62dp.
 */
@Composable
fun IMBottomNavigation(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = BottomNavigationDefaults.Elevation,
    content: @Composable RowScope.() -> Unit
) {
    // Surface supplies background, content color and elevation, and the Row spreads the items with
    // SpaceBetween; selectableGroup marks the items as one selection group for accessibility
    // services.
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            content = content
        )
    }
}

/**
 * Provides the bottom navigation bar with tutorial overlay support and system UI styling.
 *
 * @param shouldShowTutorial Indicates whether the tutorial overlay should be displayed on the tapped tab.
 * @param onTutorialShown Callback invoked after the tutorial overlay is shown.
 * @param onTabSelectionChanged Callback invoked after the selected tab changes.
 * @param tabState State holder responsible for the currently selected tab.
 */
@Composable
fun IMBottomNavigationBar(
    shouldShowTutorial: Boolean,
    onTutorialShown: () -> Unit,
    onTabSelectionChanged: (IMTab) -> Unit,
    modifier: Modifier = Modifier,
    tabState: TabState = rememberTabState()
) {
    // Captured here so balloon content, composed in another view, can compare its own LocalView
    // against the bar's.
    val navigationLocalView = LocalView.current
    val localDensity = LocalDensity.current
    val systemUiController = rememberSystemUiController()

    val tutorialSessionManager = LocalTutorialSessionManager.current
    // Read under the same identifier that the effect below passes to updateState; while this is
    // false, taps only switch tabs and never touch the tutorial flag.
    val isTutorialSessionReady by tutorialSessionManager.isTutorialReadyToShowState(identifier = "IMBottomNavigationBar")
    // Lets the effect keyed on isShowingTutorial call the latest callback without restarting when
    // the caller passes a new lambda.
    val currentOnTutorialShown by rememberUpdatedState(onTutorialShown)

    val navigationBalloonState = remember { NavigationBalloonState() }
    // One flag shared by all tabs; it becomes true on a qualifying tap and returns to false when a
    // balloon is dismissed while navigationBalloonState reports showing.
    var isShowingTutorial by remember { mutableStateOf(false) }

    // Runs on first composition as well as on every selection change, so onTabSelectionChanged
    // also fires for the initial tab.
    LaunchedEffect(tabState.selectedTab) {
        val tab = tabState.selectedTab
        systemUiController.setStatusBarColor(color = tab.statusBarColor)
        systemUiController.setNavigationBarColor(color = tab.navigationBarColor)
        onTabSelectionChanged(tab)
    }

    // Also runs once on first composition with false, so the session manager learns at the start
    // that this bar is not showing a tutorial.
    LaunchedEffect(isShowingTutorial) {
        tutorialSessionManager.updateState(
            identifier = "IMBottomNavigationBar",
            isShowing = isShowingTutorial,
            canBeOverlapped = false
        )
        // The callback fires only for the transition to true, never when the tutorial ends.
        if (isShowingTutorial) {
            currentOnTutorialShown()
        }
    }

    IMBottomNavigation(
        backgroundColor = IMColorPalette.swatch1,
        modifier = modifier
    ) {
        // Every tab builds its own Balloon and effects; which balloon appears is decided per tab
        // by comparing navigationBalloonState.item.tab with this tab.
        tabState.tabs.forEach { tab: IMTab ->
            val selected = tab == tabState.selectedTab

            Balloon(
                modifier = Modifier.weight(1f),
                builder = rememberIMBottomNavigationBalloonBuilder(),
                balloonContent = {
                    LaunchedEffectFixBalloonContentLayout(navigationLocalView = navigationLocalView)
                    NavigationBalloonContent(
                        title = navigationBalloonState.item.tooltipMainTitle,
                        subtitle = navigationBalloonState.item.tooltipSubTitle,
                        modifier = Modifier
                    )
                }
            ) { balloonWindow ->
                LaunchedEffect(balloonWindow) {
                    // If navigationBalloonState is not showing when a balloon closes, show() is
                    // called on it; otherwise the flag is cleared, which reports not showing to
                    // the session manager and stops the effect below from opening another balloon.
                    balloonWindow.setOnBalloonDismissListener {
                        when {
                            !navigationBalloonState.isShowing -> {
                                navigationBalloonState.show()
                            }
                            else -> {
                                isShowingTutorial = false
                            }
                        }
                    }
                }

                OverlayBalloonWindow(balloonWindow) {}

                // Restarts whenever the item, the tabState object or the flag changes; each tab
                // runs this check, so only the balloon for item.tab opens.
                LaunchedEffect(
                    navigationBalloonState.item,
                    tabState,
                    isShowingTutorial
                ) {
                    if (
                        isShowingTutorial &&
                        navigationBalloonState.item.tab == tab
                    ) {
                        with(balloonWindow) {
                            // Negative offset lifts the balloon above the anchor; at density 2.0,
                            // 10dp is 20px, giving showAlignTop(0, -20).
                            val yOff = -localDensity.run { 10.dp.toPx() }.toInt()
                            showAlignTop(0, yOff)
                        }
                    }
                }

                Row(
                    modifier = Modifier.weight(1f)
                ) {
                    // onClick selects the tab before any tutorial check, so navigation works even
                    // when the session is not ready. showTutorialBalloon runs only when no
                    // tutorial is showing and one is wanted, and the flag is then set from
                    // shouldShowTutorial, so a tap with shouldShowTutorial false clears a running
                    // tutorial.
                    IMBottomNavigationItem(
                        selected = selected,
                        onClick = {
                            tabState.selectTab(tab)
                            if (!isTutorialSessionReady) return@IMBottomNavigationItem
                            if (!isShowingTutorial && shouldShowTutorial) {
                                navigationBalloonState.showTutorialBalloon()
                            }
                            isShowingTutorial = shouldShowTutorial
                        },
                        icon = {
                            Image(
                                painter = painterResource(id = tab.iconRes(selected)),
                                contentDescription = stringResource(id = tab.displayNameRes)
                            )
                        },
                        text = {
                            val textStyle = when {
                                // Style and color both follow the same selected value, so a tab's
                                // label changes its look as a whole.
                                selected -> typography().selectedLabelStyle
                                else -> typography().unselectedLabelStyle
                            }
                            val textColor = when {
                                selected -> IMColorPalette.selectedLabelColor
                                else -> IMColorPalette.unselectedLabelColor
                            }
                            AutoSizeStyledString(
                                text = stringResource(id = tab.displayNameRes),
                                color = textColor,
                                minTextSize = 8.sp,
                                style = textStyle
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * When the balloon content is hosted in a different view than the navigation bar, resets the layout params
 * of that view and all of its parent views to wrap content.
 *
 * @param navigationLocalView Local view of the navigation bar's composition.
 */
@Composable
private fun LaunchedEffectFixBalloonContentLayout(navigationLocalView: View) {
    // This is the view that hosts the balloon content, which can differ from the navigation bar's
    // view.
    val balloonContentLocalView = LocalView.current
    LaunchedEffect(navigationLocalView, balloonContentLocalView) {
        // When the views differ, walks from the content view upward and forces width and height of
        // each view to WRAP_CONTENT, so the balloon window measures to its content.
        if (balloonContentLocalView != navigationLocalView) {
            var currentView: View? = balloonContentLocalView
            while (currentView != null) {
                val params = (currentView.layoutParams as ViewGroup.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                currentView.layoutParams = params
                // The loop ends at the first parent that is not a View, which is the top of the
                // hierarchy.
                currentView = (currentView.parent as? View)
            }
        }
    }
}

/**
 * Creates and remembers a balloon builder configured for the bottom navigation tutorial balloons.
 *
 * @return Balloon builder configured with the shared tooltip styling.
 */
@Composable
private fun rememberIMBottomNavigationBalloonBuilder(): com.skydoves.balloon.Balloon.Builder {
    val localDensity = LocalDensity.current
    // rememberBalloonBuilder keeps the builder across recompositions; each tab's Balloon calls
    // this function and so holds its own remembered builder.
    return rememberBalloonBuilder {
        setArrowSize(8)
        // ALIGN_ANCHOR points the arrow at the anchoring tab rather than at the balloon's center.
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setPadding(16)
        setMarginHorizontal(12)
        setCornerRadius(8f)
        setBackgroundColor(IMColorPalette.swatch1)
        setBalloonAnimation(BalloonAnimation.FADE)
        // The visible overlay dims the screen with 60% black around a cut-out shape.
        setIsVisibleOverlay(true)
        setOverlayColor(Color.Black.copy(alpha = 0.6f))
        setBalloonHighlightAnimation(BalloonHighlightAnimation.SHAKE)
        // Converts 35dp to pixels for both corner radii of the overlay cut-out; at density 3.0
        // that is 105px for each.
        localDensity.run { 35.dp.toPx() }.let { setOverlayShape(BalloonOverlayRoundRect(it, it)) }
        // An overlay tap dismisses the balloon, which runs the dismiss listener set in
        // IMBottomNavigationBar.
        setDismissWhenOverlayClicked(true)
    }
}
