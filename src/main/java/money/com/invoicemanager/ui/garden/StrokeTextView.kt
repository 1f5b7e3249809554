/*
 * Draws text with a white outline by keeping a hidden second TextView, built from the same
 * attributes, in step with this one. onMeasure copies the current text across, and onLayout and
 * setLayoutParams pass on the same bounds and params. onDraw paints the copy with a white
 * fill-and-stroke brush first, then draws the normal text over it, so the stroke's edge shows
 * around the glyphs.
 */
package money.com.invoicemanager.ui.garden

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    private val textView: TextView =
            TextView(context, attrs, defStyle)

    /**
     * This runs on each draw, so the copy picks up the stroke width of 5, the white color and this
     * view's current gravity every time.
     */
    private fun applyStroke() {
        textView.paint.apply {
            strokeWidth = 5f
            style = Paint.Style.FILL_AND_STROKE
        }
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        textView.gravity = gravity
    }

    override fun onDraw(canvas: Canvas) {
        applyStroke()
        textView.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        textView.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val curTxt = textView.text
        val newTxt = text
        if (curTxt == null || curTxt != newTxt) {
            textView.text = text
            postInvalidate()
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        textView.layoutParams = params
        super.setLayoutParams(params)
    }
}
