/*
 * Text span that copies a draw style onto an Android TextPaint. The value k_2 selects fill. An l_2
 * selects stroke and supplies the width, miter, join, cap and optional path effect, with the
 * Compose cap and join mapped to Paint enums by the two helpers.
 */
package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import e1.g_2
import e1.k_2
import e1.l_2

internal class DrawStyleSpan(val drawStyle: g_2) : CharacterStyle(), UpdateAppearance {

  private fun StrokeCap.toPaintCap(): Paint.Cap {
    // Any cap other than Butt, Round or Square falls back to BUTT.
    return when (this) {
      StrokeCap.Butt -> Paint.Cap.BUTT
      StrokeCap.Round -> Paint.Cap.ROUND
      StrokeCap.Square -> Paint.Cap.SQUARE
      else -> Paint.Cap.BUTT
    }
  }

  private fun StrokeJoin.toPaintJoin(): Paint.Join {
    // Any join other than Miter, Round or Bevel falls back to MITER.
    return when (this) {
      StrokeJoin.Miter -> Paint.Join.MITER
      StrokeJoin.Round -> Paint.Join.ROUND
      StrokeJoin.Bevel -> Paint.Join.BEVEL
      else -> Paint.Join.MITER
    }
  }

  override fun updateDrawState(tp: TextPaint?) {
    if (tp == null) return

    // The when has no else, so a style that is neither k_2 nor an l_2 leaves the paint untouched.
    when (drawStyle) {
      k_2 -> tp.style = Paint.Style.FILL
      is l_2 -> {
        tp.style = Paint.Style.STROKE
        tp.strokeWidth = drawStyle.f()
        tp.strokeMiter = drawStyle.d()
        tp.strokeJoin = drawStyle.c().toPaintJoin()
        tp.strokeCap = drawStyle.b().toPaintCap()
        // A null path effect sets null and clears any effect the paint already had.
        tp.pathEffect = drawStyle.e()?.asAndroidPathEffect()
      }
    }
  }
}
