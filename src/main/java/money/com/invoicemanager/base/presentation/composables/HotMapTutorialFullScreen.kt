/*
 * Shows a full-screen dimmed overlay that steps through tutorial images, one per page held in a
 * HotMapTutorialState. A tap anywhere or a back press moves the state to the current page's next
 * page; when there is none, the dismiss callback runs instead. The image and its position are read
 * from the current page on each recomposition. The preview stacks the overlay over BarcodeScreen.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.BarcodeScreenDelegate
import money.com.invoicemanager.base.presentation.ScreenState
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor

@Composable
fun HotMapTutorialFullScreen(
    tutorialState: HotMapTutorialState,
    onPageChanged: (page: HotMapTutorialPage) -> Unit = {},
    onDismissRequest: () -> Unit,
) {
    // Wrapping both parameters lets the click lambda call the latest callback and state when the
    // caller passes new ones.
    val currentOnDismissRequest by rememberUpdatedState(onDismissRequest)
    val currentTutorialState by rememberUpdatedState(tutorialState)

    // Advances to the next page, or dismisses after the last one
    val onClick = remember(currentTutorialState, currentOnDismissRequest) {{
        val nextPage = currentTutorialState.pager.next

        // A null next page marks the last page, so the tap closes the tutorial instead of
        // advancing.
        if (nextPage == null) {
            currentOnDismissRequest()
        } else {
            currentTutorialState.setCurrentPage(nextPage)
        }
    }}

    // Back is routed to the same handler as a tap, so pressing back also advances page by page
    // rather than closing at once.
    FullScreen(onBack = onClick) {
        // The clickable covers the whole overlay with no ripple, and it also stops taps from
        // reaching the screen underneath.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() },
                ),
            color = Color.Black.copy(alpha = 0.75f),
        ) {
            val currentPage = currentTutorialState.pager

            // Bias runs from -1 to 1 with 0 as center. For example, 0.4 puts the image 70% of the
            // way down the free vertical space, since (1 + 0.4) / 2 = 0.7.
            val tutorialImgAlignY = when (currentPage) {
                HotMapTutorialPage.Page0, HotMapTutorialPage.Page2, HotMapTutorialPage.Page4 -> 0f
                HotMapTutorialPage.Page1 -> 0.4f
                HotMapTutorialPage.Page3 -> 0.6f
            }
            // Only Page2 is shifted sideways: with 0.5 the image sits 75% of the way across the
            // free horizontal space.
            val tutorialImgAlignX = when (currentTutorialState.pager) {
                HotMapTutorialPage.Page0, HotMapTutorialPage.Page1, HotMapTutorialPage.Page3, HotMapTutorialPage.Page4 -> 0f
                HotMapTutorialPage.Page2 -> 0.5f
            }

            Column(
                modifier = Modifier.safeDrawingPadding().fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(currentTutorialState.pager.imgRes),
                        contentDescription = "tutorial",
                        modifier = Modifier.align(BiasAlignment(tutorialImgAlignX, tutorialImgAlignY)),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun HotMapTutorialFullScreenPreview() {
    // The preview builds its own screen state and an empty delegate, so it needs no real data
    // source.
    val screenState = remember { ScreenState(R.drawable.frag_barcode_tree_lv5) }
    val delegate = remember { BarcodeScreenDelegate.empty() }
    val tutorialAnimationState = remember { HotMapTutorialState() }

    // The effect restarts when loading changes, so the tutorial resets once the screen has loaded.
    LaunchedEffect(screenState.loading) {
        if (!screenState.loading) {
            tutorialAnimationState.reset()
        }
    }

    IMTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = ThemeAccessor.colors.background) {
            BarcodeScreen(
                screenState = screenState,
                delegate = delegate,
            )

            // The overlay stays composed above BarcodeScreen; dismissing only resets the tutorial
            // state.
            HotMapTutorialFullScreen(
                tutorialState = tutorialAnimationState,
                onDismissRequest = { tutorialAnimationState.reset() },
            )
        }
    }
}
