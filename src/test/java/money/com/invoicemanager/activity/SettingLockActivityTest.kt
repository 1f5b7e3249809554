/*
 * Drives the pattern-lock setting screen in its "Setting" mode by sending touch gestures to the
 * PatternLockView, reading the guide and error texts after each one. The order matters: a 3-dot
 * pattern is rejected, a 4-dot one is recorded, the right button moves to the confirming step, and
 * a different pattern is refused there. The first-step button then restarts, and a matching second
 * drawing stores the pattern in preferences and finishes the activity.
 */
package money.com.invoicemanager.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.andrognito.patternlockview.PatternLockView
import money.com.invoicemanager.AppRunner
import money.com.invoicemanager.R
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.StartApp.Companion.launch
import money.com.invoicemanager.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 102: turning the pattern lock on draws a pattern of at least 4 dots twice, as LockActivity starts it. */
@RunWith(AppRunner::class)
class SettingLockActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun setPatternTwice() {
        val activity = launch(app, Intent(app, SettingLockActivity::class.java).putExtra("Mode", "Setting"))
        val pad = activity.findViewById<PatternLockView>(R.id.pattern_lock_view)
        val guide = activity.findViewById<TextView>(R.id.tv_guide)
        draw(pad, 0, 1, 2)
        assertEquals("圖形紀錄錯誤", guide.text)
        draw(pad, 0, 1, 2, 5)
        assertEquals("圖形已紀錄", guide.text)
        activity.findViewById<TextView>(R.id.btn_right).performClick()
        draw(pad, 0, 1, 2, 4)
        assertEquals("與第一次繪製之圖形不符", activity.findViewById<TextView>(R.id.tv_error).text)
        activity.findViewById<TextView>(R.id.btn_first_step).performClick()
        draw(pad, 0, 1, 2, 5)
        activity.findViewById<TextView>(R.id.btn_right).performClick()
        draw(pad, 0, 1, 2, 5)
        idle(1)
        // The stored value is the dot indices joined in drawing order, so dots 0, 1, 2, 5 give
        // "0125".
        assertEquals("0125", AppUtils.getStringPref(app, "key_user_lock_number", ""))
        assertEquals(true, activity.isFinishing)
    }

    companion object {
        /** Draws [dots] (0-8, row by row) on the pad as one touch gesture. */
        fun draw(pad: PatternLockView, vararg dots: Int) {
            // Each of the 3x3 cells is a third of the pad's width, and the same value is used for
            // rows, so the pad is treated as square and must already be laid out.
            val cell = pad.width / 3f
            val t = SystemClock.uptimeMillis()
            dots.forEachIndexed { i, dot ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; dots.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                // Dot 5 maps to column 5 % 3 = 2 and row 5 / 3 = 1, so it is touched at (2.5 ×
                // cell, 1.5 × cell), the centre of its cell. Event times step by 1 ms from one
                // down time, so the events form one gesture.
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (dot % 3 + 0.5f) * cell, (dot / 3 + 0.5f) * cell, 0))
            }
        }
    }
}
