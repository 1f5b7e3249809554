/*
 * A ViewPager whose swiping can be switched off: when pageScrollEnabled is false, both touch
 * handlers return false without calling the parent, so swipes pass through and the page stays put.
 */
package money.com.invoicemanager.fragment.myinvoice

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    // 控制是否允許滑動的開關
    @JvmField
    var pageScrollEnabled: Boolean = true

    /**
     * The short-circuit skips super entirely when disabled.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // 僅在開關啟用時才攔截事件
        return pageScrollEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 僅在開關啟用時才處理事件
        return pageScrollEnabled && super.onTouchEvent(event)
    }

    fun setPageScrollEnabled(enabled: Boolean) {
        this.pageScrollEnabled = enabled
    }
}
