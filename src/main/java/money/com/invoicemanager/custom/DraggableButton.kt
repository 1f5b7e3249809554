/*
 * A button that follows the finger. onMeasure refreshes the screen bounds from the display
 * metrics. onTouchEvent moves the view by the raw pointer delta on each move event, clamps it
 * inside those bounds and applies it through layout. Down events set the shared lastX/lastY and
 * downX/downY state that later move and up events read. On up, a gesture whose last point stays
 * within 10 pixels of the down point goes to the base class so it can still click; a longer drag
 * is consumed.
 */
package money.com.invoicemanager.custom

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that can be dragged around the screen.
 * The class handles movement of the button itself
 */
class DraggableButton( context: Context,  attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    var lastX: Float = 0.toFloat()
    var lastY : Float =0.toFloat()
    private var downX: Float = 0.toFloat()
    private var downY : Float = 0.toFloat()
    /**
     * These defaults apply only until the first onMeasure overwrites them.
     */
    var screenWidth : Int = 720
    var screenHeight : Int= 1280


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //reduce the usable screen height so items in the task bar don't hide the draggable button
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)

        screenHeight = displayMetrics.heightPixels - 200
        screenWidth = displayMetrics.widthPixels
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Down records the origin for the click test and the starting point for the move
                // deltas.
                downX = event.rawX
                downY = event.rawY
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {

                //calculate distance moved
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY


                //move view the appropriate distance
                var nx = this.left + dx
                // Right and bottom shift by the same delta, so the view keeps its size; with left
                // 100 and dx 30, nx becomes 130.
                var ny = this.top + dy
                var nxr = this.right + dx
                var nyb = this.bottom + dy
                //canvas bounds check
                if (nx < 0) {
                    // Pinning one edge and rebuilding the other from width keeps the size: left 10
                    // with dx -25 gives nx -15, so nx becomes 0 and nxr becomes the width.
                    nx = 0f
                    nxr = nx + this.width
                }
                if (nxr > screenWidth) {
                    nxr = screenWidth.toFloat()
                    nx = nxr - this.width
                }
                if (ny < 0) {
                    ny = 0f
                    nyb = ny + this.height
                }
                // With screenHeight 1280 and a bottom edge that would reach 1300, the view's
                // bottom sits at 1280 and its top at 1280 minus its height.
                if (nyb > screenHeight) {
                    nyb = screenHeight.toFloat()
                    ny = nyb - this.height
                }
                this.layout(
                    Math.round(nx),
                    Math.round(ny),
                    Math.round(nxr),
                    Math.round(nyb)
                )

                // Updating after layout makes each move delta relative to the previous event, not
                // to the down point.
                lastY = event.rawY
                lastX = event.rawX
            }

            MotionEvent.ACTION_UP -> {
                //if there is no movement, enact a click on the view
                return  if (Math.abs(lastX - downX) < 10 && Math.abs(lastY-downY) <10) {
                    // A down at (200,300) and last move at (206,305) differ by under 10 on both
                    // axes, so the base class handles the up and can fire a click.
                    super.onTouchEvent(event)
                } else {
                    // Clearing the pressed state and returning without calling the base class
                    // means no click fires after a drag.
                    isPressed = false
                    true
                }
            }
        }
        // Down and move events also reach the base class, so pressed state and click tracking
        // start as usual.
        return super.onTouchEvent(event)
    }

}
