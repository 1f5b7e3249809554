/*
 * Shows a waiting dialog during prize matching that cannot be cancelled and does not dim the
 * screen: a card image, a period label, an invoice count and a spinning dot loader below.
 * newInstance puts the invoice count, the cloud-ready flag and the period into the fragment
 * arguments and stores the dismiss callback on the instance. onCreateView reads the arguments back
 * and builds a Compose tree around them. The card's close button is the only way out of the UI and
 * hands the dialog to that callback. CircleLoadingView runs a one-off staggered reveal of seven
 * dots while the whole canvas spins without end.
 */
package money.com.invoicemanager.feature.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.InvoiceCountColor
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.android.ext.android.inject
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalInspectionMode
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.designsystem.IMColorPalette
import androidx.compose.material.Icon
import money.com.invoicemanager.core.designsystem.swatch1

/**
 * Dialog fragment whose whole content is a ComposeView; beyond its arguments it holds only the
 * injected tracker and the dismiss callback.
 */
internal class MatchPrizeWaitingDialog : DialogFragment() {
    /**
     * Resolved from Koin on first read, which happens when the composition provides it to
     * LocalAnalyticsHelper.
     */
    private val analytics by inject<AnalyticsTracker>()
    /**
     * Starts as a no-op and only newInstance replaces it, so a dialog built with the bare
     * constructor ignores close taps.
     */
    private var onDismissRequest: (MatchPrizeWaitingDialog) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both window calls are skipped when the fragment has no dialog; a transparent background
        // lets the card image's own outline show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With the dim flag cleared, the screen behind the card stays at full brightness.
        dialog?.window?.clearFlags(FLAG_DIM_BEHIND)

        // Missing arguments fall back to a count of 0, a cloud prize that is not ready and a null
        // period, and a null period shows no period label.
        val invoiceCount = arguments?.getInt("invoiceCount") ?: 0
        val isCloudPrizeReady = arguments?.getBoolean("isCloudPrizeReady") ?: false
        val period = arguments?.getString("period")

        // Back presses and outside taps cannot close the dialog, so the callback behind the close
        // button has to do the dismissing.
        isCancelable = false
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down with the view rather than when the window detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                IMTheme {
                    // Composables that read LocalAnalyticsHelper receive the injected tracker.
                    CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                        // The month digits of the period pick its two-month label image
                        val periodDrawable = when(period?.substring(3, 5)) {
                            "02" -> R.drawable.img_period_1_2_styleable_text
                            "04" -> R.drawable.img_period_3_4_styleable_text
                            "06" -> R.drawable.img_period_5_6_styleable_text
                            "08" -> R.drawable.img_period_7_8_styleable_text
                            "10" -> R.drawable.img_period_9_10_styleable_text
                            "12" -> R.drawable.img_period_11_12_styleable_text
                            else -> null
                        }

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Children default to the top-start corner; the close button and the
                            // text column override this with align, so both are laid over the card
                            // image.
                            Box(
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The card image is fixed at 306 by 408 dp and so sets the Box's
                                // size; a ready cloud prize picks the "both" artwork over the
                                // normal one.
                                Image(
                                    painter = painterResource(
                                        if (isCloudPrizeReady)
                                            R.drawable.img_matching_both
                                        else
                                            R.drawable.img_matching_normal
                                    ),
                                    modifier = Modifier
                                        .size(
                                            width = 306.dp,
                                            height = 408.dp
                                        ),
                                    contentDescription = null
                                )

                                // Sits 12 dp from the top and 24 dp from the right edge of the
                                // card; a tap passes this dialog to the callback instead of
                                // dismissing it directly.
                                IconButton(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(top = 12.dp, end = 24.dp),
                                    onClick = {
                                        onDismissRequest.invoke(this@MatchPrizeWaitingDialog)
                                    },
                                    content = {
                                        DialogIcon(
                                            imageVector = IMIcons.XS,
                                            contentDescription = null
                                        )
                                    }
                                )

                                // Stacked 30 dp above the card's bottom edge and centered: period
                                // label, match text image, then the count.
                                Column(
                                    modifier = Modifier
                                        .padding(bottom = 30.dp)
                                        .align(Alignment.BottomCenter),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // A period whose characters at index 3 and 4 are "06" draws
                                    // the 5_6 label. A null period or any other pair, such as
                                    // "03", gives null, and the label is left out of the column.
                                    if (periodDrawable != null) {
                                        Image(
                                            modifier = Modifier.size(28.dp),
                                            painter = painterResource(
                                                id = periodDrawable,
                                            ),
                                            contentDescription = null
                                        )
                                    }

                                    // Side padding drops from 64 dp to 32 dp when the cloud prize
                                    // is ready, giving the "both" text image more width.
                                    Image(
                                        modifier = Modifier.padding(
                                            horizontal = if (isCloudPrizeReady) 32.dp else 64.dp
                                        ),
                                        painter = painterResource(
                                            if (isCloudPrizeReady)
                                                R.drawable.img_match_both_styleable_text
                                            else
                                                R.drawable.img_match_normal_styleable_text
                                        ),
                                        contentDescription = null
                                    )

                                    // The count is placed inside a fixed label, so 15 invoices
                                    // render as "共15張".
                                    Text(
                                        modifier = Modifier.padding(top = 8.dp),
                                        text = "共${invoiceCount}張",
                                        color = InvoiceCountColor,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }

                            // Placed under the card, outside the Box, so the spinner is never laid
                            // over the image.
                            CircleLoadingView()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The count, flag and period go into the arguments Bundle, while the callback is kept only
         * as a field on the new instance.
         */
        fun newInstance(
            invoiceCount: Int,
            isCloudPrizeReady: Boolean,
            period: String,
            onDismissRequest: (MatchPrizeWaitingDialog) -> Unit
        ): MatchPrizeWaitingDialog {
            return MatchPrizeWaitingDialog().apply {
                arguments = Bundle().apply {
                    putInt("invoiceCount", invoiceCount)
                    putBoolean("isCloudPrizeReady", isCloudPrizeReady)
                    putString("period", period)
                }
                this.onDismissRequest = onDismissRequest
            }
        }
    }
}

/**
 * Spinner of seven dots that grow in size and shift in color. The canvas turns once every 800 ms,
 * and the dots appear one by one when it first shows.
 */
@Composable
fun CircleLoadingView(
    modifier: Modifier = Modifier,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")

    // In preview the dots start hidden; otherwise they start fully visible
    val initValue = if (LocalInspectionMode.current) 0f else 1f
    // Seven Animatables are remembered in a fixed order, one per dot. A dot is drawn opaque once
    // its value drops below 1 and is hidden at exactly 1, so a start value of 1 hides every dot
    // while 0 shows them all from the first frame.
    val floatAnimValues = (0 until 7).map {
        val value = remember { Animatable(initValue) }
        return@map value
    }

    // Starts once for this list; each dot's coroutine moves its value to 0 over 100 ms after a
    // delay of index × 40 ms. Dot 3 thus appears after about 120 ms and dot 6 after about 240 ms.
    // Values then stay at 0, so the dots stay visible.
    LaunchedEffect(floatAnimValues) {
        (0 until 7).map { index ->
            launch {
                val easing = LinearEasing
                val delayMillis = index * 40
                val duration = 100
                floatAnimValues[index].animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = duration,
                        delayMillis = delayMillis,
                        easing = easing
                    )
                )
            }
        }
    }

    // Goes from 0 to 360 degrees in 800 ms at constant speed and jumps back to 0 each cycle.
    val rotationAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "rotationAnim"
    )

    // A 64 dp size minus 16 dp padding on each side leaves a 32 dp drawing area; the graphics
    // layer rotates that drawing about its center by the current angle.
    Canvas(
        modifier = modifier
            .size(64.dp)
            .padding(16.dp)
            .graphicsLayer {
                rotationZ = rotationAnim
            }
    ) {
        (0 until 7).forEach { index ->
            val dotSize = 4f * (1f + index * 0.4f)
            // Dot radius runs in pixels from 4 for dot 0 up to 4 × 3.4 = 13.6 for dot 6. The color
            // moves from swatch1 toward swatch16 by index / 7, so dot 0 is pure swatch1 and dot 6
            // stops six sevenths of the way.
            val color = lerp(
                start = IMColorPalette.swatch1,
                stop = IMColorPalette.swatch16,
                fraction = index / 7f
            )
            // Each dot is drawn at the top-left corner of the drawing area and rotated about its
            // center in 36-degree steps, so the seven dots cover 0 to 216 degrees and leave a gap
            // in the ring.
            rotate(degrees = 36f * index) {
                // Alpha is either 1 or 0, so each dot pops in rather than fading.
                drawCircle(
                    color = color,
                    radius = dotSize,
                    center = Offset(0f, 0f),
                    alpha = if (floatAnimValues[index].value < 1f) 1f else 0f
                )
            }
        }
    }
}

/** Drawable ids of this dialog's icons. */
private object IMIcons {
    val XS = R.drawable.ic_im_close
}

/** The dialog's close icon, drawn light over the card image; it has no content description. */
@Composable
private fun DialogIcon(imageVector: Int, contentDescription: String?) {
    // imageVector holds a drawable resource id, loaded through painterResource; the tint recolors
    // the whole icon with swatch1.
    Icon(
        painter = painterResource(imageVector),
        contentDescription = contentDescription,
        tint = swatch1,
    )
}
