package money.com.invoicemanager.feature.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.designsystem.IMColorPalette

@Composable
fun CircleLoadingView(
    modifier: Modifier = Modifier,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")

    // In preview the dots start hidden; otherwise they start fully visible
    val initValue = if (LocalInspectionMode.current) 0f else 1f
    // Seven slots are remembered in a fixed loop, so the count must stay constant. A dot shows
    // only once its value drops below 1, so in preview (start 0) all dots show at once.
    val floatAnimValues = (0 until 7).map {
        val value = remember { Animatable(initValue) }
        return@map value
    }

    // The list is rebuilt on recomposition but holds the same remembered objects, so the key stays
    // equal and the reveal runs once.
    LaunchedEffect(floatAnimValues) {
        (0 until 7).map { index ->
            launch {
                val easing = LinearEasing
                // Dot i leaves 1 after i*40 ms: dot 6 appears at 240 ms, settled by 340 ms.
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

    val rotationAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "rotationAnim"
    )

    Canvas(
        modifier = modifier
            .size(64.dp)
            .padding(16.dp)
            .graphicsLayer {
                // Read inside the layer block, so each frame updates only the layer without
                // recomposing; one turn per 800 ms.
                rotationZ = rotationAnim
            }
    ) {
        (0 until 7).forEach { index ->
            val dotSize = 4f * (1f + index * 0.4f)
            // Fraction tops out at 6/7, so no dot reaches swatch16 exactly.
            val color = lerp(
                start = IMColorPalette.swatch1,
                stop = IMColorPalette.swatch16,
                fraction = index / 7f
            )
            // 36° steps spread seven dots over 216°, leaving a gap; radius grows from 4 to 13.6
            // px.
            rotate(degrees = 36f * index) {
                // The origin is the padded area's corner and rotation pivots on its centre, so
                // dots ride a circle of about 22.6 dp.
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
