/*
 * Renders one page of the card center pager, picked by comparing the page index with each
 * CardCenterContentType's page. The class takes flags, callbacks, the carrier view model and
 * shared Compose states at construction, and invoke is called once for each page being composed.
 * The carrier page switches between reorder and management screens and can lay a tutorial over
 * them. The member card page passes the current sync state and card list to
 * memberCardManagementContent.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import sync.SyncState
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierManagementScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierReorderScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialFullScreen
import money.com.invoicemanager.feature.carrier.presentation.composables.CarrierTutorialPageState
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.feature.membercard.memberCardManagementContent

internal class CardCenterPagerContent(
    private val hasBoundBarcode: Boolean,
    private val isOnline: Boolean,
    private val onMemberCardAddRequest: () -> Unit,
    private val onMemberCardClick: (MemberCard, Boolean) -> Unit,
    private val carrierManagementViewModel: CarrierManagementViewModel,
    private val delegate: CarrierManagementScreenDelegate,
    private val analyticsHelper: AnalyticsTracker,
    private val carriersSyncConfigState: MutableState<CarriersSyncConfig>,
    private val isLifecycleOnPauseState: MutableState<Boolean>,
    private val syncStateDelegate: State<SyncState>,
    private val memberCardsDelegate: State<List<MemberCard>>
) {
    /**
     * A page index that matches neither the Carrier nor the MemberCard entry renders nothing.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        if (page == CardCenterContentType.Carrier.page) {
            Surface(
                color = Color.Transparent
            ) {
                // Keyed on the reorder state's being flag: true shows the reorder screen and false
                // the management screen. While a transition runs, both values are composed at
                // once, so each branch must rely on its own it value.
                Crossfade(
                    targetState = carrierManagementViewModel.getReorderState().being,
                    label = "ReorderingCrossFade"
                ) { it: Boolean ->
                    if (it) {
                        CarrierReorderScreen(
                            Modifier.fillMaxSize(),
                            carrierManagementViewModel.getReorderState(),
                            delegate
                        )
                    } else {
                        // isSyncing is read from the same reorder state that CarrierSyncCollector
                        // and CarrierSyncErrorHandler set.
                        CarrierManagementScreen(
                            hasBoundBarcode,
                            carrierManagementViewModel.getReorderState()
                                .isSyncing,
                            Modifier.fillMaxSize(),
                            carrierManagementViewModel.getReorderState(),
                            delegate,
                            {
                                // Logs the alias update first, then replaces the shared sync
                                // config with preserveOrder and uuid both true, so code reading
                                // carriersSyncConfigState sees the new value.
                                trackCarrierUpdateAlias(
                                    analyticsHelper,
                                    true
                                )
                                carriersSyncConfigState.value =
                                    CarriersSyncConfig(
                                        preserveOrder = true,
                                        uuid = true
                                    )
                            }
                        )
                    }
                }
                // The tutorial is placed after the crossfade inside the same Surface, so it is
                // drawn above whichever carrier screen is showing. It leaves composition as soon
                // as isTutorialShowing turns false.
                if (carrierManagementViewModel.getReorderState().isTutorialShowing) {
                    // Close the tutorial once the screen has been paused
                    LaunchedEffect(isLifecycleOnPauseState.value) {
                        // The effect restarts each time the pause flag changes, and only a change
                        // to true closes the tutorial. If the flag is already true when the
                        // tutorial appears, it closes on the first composition.
                        if (isLifecycleOnPauseState.value) {
                            carrierManagementViewModel.getReorderState().isTutorialShowing =
                                false
                        }
                    }
                    CarrierTutorialFullScreen(
                        CarrierTutorialPageState(),
                        {
                            // Dismissing closes the tutorial and marks the spotlight as shown, so
                            // both flags change together.
                            carrierManagementViewModel.getReorderState().isTutorialShowing =
                                false
                            carrierManagementViewModel.isSpotLightShowed = true
                        }
                    )
                }
            }
        } else if (page == CardCenterContentType.MemberCard.page) {
            // The sync state and member card list are read here during composition, so a change to
            // either recomposes this page.
            memberCardManagementContent(
                hasBoundBarcode,
                isOnline,
                syncStateDelegate.value,
                memberCardsDelegate.value,
                onMemberCardAddRequest,
                onMemberCardClick,
                Modifier.fillMaxSize()
            )
        }
    }
}
