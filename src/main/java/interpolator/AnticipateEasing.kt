package interpolator

import android.view.animation.Interpolator
import androidx.compose.animation.core.Easing
import kotlin.math.cos
import kotlin.math.exp

/**
 * A springy overshoot: the value jumps past 1 and swings back, each swing smaller, settling at 1.
 * amplitude sets how slowly the swings die out, frequency how many there are.
 */
class AnticipateEasing(private val amplitude: Double, private val frequency: Double) : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (-1 * exp(-input / amplitude) * cos(frequency * input) + 1).toFloat()

    /** The same curve for Compose animations. */
    fun toEasing(): Easing = Easing { getInterpolation(it) }
}
