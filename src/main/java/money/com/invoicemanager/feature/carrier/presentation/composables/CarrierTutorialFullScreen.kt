/*
 * Shows a step-by-step tutorial as a dimmed full-screen overlay. Each page draws one image, placed
 * with its own bias. Taps anywhere on the overlay and back presses share one handler. That handler
 * moves the shared page state to its next page, or calls the dismiss callback when there is no
 * next page. The preview stacks this overlay over the carrier management screen, calls resetPage
 * when the tutorial is requested and clears that request on dismiss.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import money.com.invoicemanager.base.presentation.composables.FullScreen
import money.com.invoicemanager.base.presentation.WhiteF5F5F5
import money.com.invoicemanager.feature.carrier.presentation.CarrierManagementScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.CarrierScreenState

@Composable
fun CarrierTutorialFullScreen(
    tutorialState: CarrierTutorialPageState,
    onDismissRequest: () -> Unit,
) {
    // Both parameters go through rememberUpdatedState so the click handler, which is remembered
    // once, still reads the latest state and callback after recomposition with new arguments.
    val tutorialState by rememberUpdatedState(tutorialState)
    val onDismissRequest by rememberUpdatedState(onDismissRequest)

    // Advances to the next tutorial page, or dismisses after the last one
    val handleOnClick = remember {
        {
            // A null next marks the last page, and there the elvis branch calls onDismissRequest
            // instead of changing the page.
            tutorialState.page.next?.let { nextPage ->
                tutorialState.page = nextPage
            } ?: onDismissRequest()
        }
    }

    // Back presses run the same handler as taps, so back moves forward through the pages rather
    // than closing the tutorial at once.
    FullScreen(onBack = handleOnClick) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    onClick = handleOnClick,
                    indication = null,
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                ),
            color = Color.Black.copy(
                alpha = 0.75f,
            ),
        ) {
            // Vertical bias runs from -1 (top) through 0 (center) to 1 (bottom), so Page1 at -0.5
            // sits halfway between the top and the center.
            val verticalBias = when (tutorialState.page) {
                CarrierTutorialPage.Page0 -> 0f
                CarrierTutorialPage.Page1 -> -0.5f
                CarrierTutorialPage.Page2 -> 0f
                CarrierTutorialPage.Page3 -> -1f
                CarrierTutorialPage.Page4 -> 0.5f
                CarrierTutorialPage.Page5 -> -0.2f
            }

            // Horizontal bias runs the same way from start to end. For Page3, vertical -1 and
            // horizontal 1 put the image in the top end corner.
            val horizontalIndicatorBias = when (tutorialState.page) {
                CarrierTutorialPage.Page0 -> 0f
                CarrierTutorialPage.Page1 -> 0f
                CarrierTutorialPage.Page2 -> 0.5f
                CarrierTutorialPage.Page3 -> 1f
                CarrierTutorialPage.Page4 -> 0f
                CarrierTutorialPage.Page5 -> 0f
            }

            Column(
                modifier = Modifier
                    .safeDrawingPadding()
                    .fillMaxSize(),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Image(
                        painter = painterResource(
                            tutorialState.page.imgRes,
                        ),
                        contentDescription = "tutorial",
                        modifier = Modifier.align(
                            BiasAlignment(
                                horizontalBias = horizontalIndicatorBias,
                                verticalBias = verticalBias,
                            ),
                        ),
                    )
                }
            }
        }
    }
}

@Composable
fun CarrierTutorialFullScreenPreview() {
    val carrierScreenState = remember {
        CarrierScreenState()
    }

    val carrierScreenDelegate = remember {
        CarrierManagementScreenDelegate.empty()
    }

    val tutorialAnimationState = remember {
        CarrierTutorialPageState()
    }

    // Keyed on the request flag, so resetPage runs each time the flag changes to true, and not on
    // other recompositions.
    LaunchedEffect(carrierScreenState.isTutorialRequested) {
        if (carrierScreenState.isTutorialRequested) {
            tutorialAnimationState.resetPage()
        }
    }

    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = Color.WhiteF5F5F5) {
            CarrierManagementScreen(
                hasBoundBarcode = false,
                isSyncing = false,
                screenState = carrierScreenState,
                delegate = carrierScreenDelegate,
                onSyncCarrierRequest = { },
            )

            // Declared after the management screen inside the same Surface, so it is drawn on top
            // of it and catches taps across the whole screen.
            CarrierTutorialFullScreen(
                tutorialState = tutorialAnimationState,
                onDismissRequest = {
                    carrierScreenState.isTutorialRequested = false
                },
            )
        }
    }
}
