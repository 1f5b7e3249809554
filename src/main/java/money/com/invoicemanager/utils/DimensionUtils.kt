package money.com.invoicemanager.utils

import android.content.Context
import android.content.res.Resources

/**
 * Sizes of the device screen, in pixels, and dp to pixels.
 */
object DimensionUtils {
    @JvmStatic
    fun getWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** [dp] density-independent pixels in pixels of the context's display. */
    @JvmStatic
    fun toPixels(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)
}
