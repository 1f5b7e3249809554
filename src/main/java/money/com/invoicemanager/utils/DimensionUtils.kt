package money.com.invoicemanager.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Sizes of the device screen, in pixels, and dp to pixels for a context's display.
 */
object DimensionUtils {
    @JvmStatic
    fun getWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** The same conversion under the name the list spacing uses. */
    @JvmStatic
    fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp)
}
