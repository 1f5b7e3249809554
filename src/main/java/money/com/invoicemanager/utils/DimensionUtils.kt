package money.com.invoicemanager.utils

import android.content.Context
import android.content.res.Resources

/**
 * Sizes of the device screen, in pixels.
 */
object DimensionUtils {
    @JvmStatic
    fun getWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
