/*
 * Text span that paints glyphs with a shader made by a ShaderBrush for the current size, keeping
 * the last shader and its size to reuse. The caller must set size first; while it still equals the
 * initial l_2.b.a() value, no shader is applied.
 */
package text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.text.platform.i_2
import d1.l_2

internal class BrushShaderSpan(
  private val shaderBrush: ShaderBrush,
  private val alpha: Float
) : CharacterStyle(),
  UpdateAppearance {

  var size: Long = l_2.b.a()
  private var shaderCache: Pair<d1.l_2, Shader>? = null

  override fun updateDrawState(textPaint: TextPaint) {
    // This runs before the size check, so alpha goes to the paint even when the early return skips
    // the shader.
    i_2.a(textPaint, alpha)

    if (size == d1.l_2.b.a()) return

    // Reuse the cached shader while the size is unchanged
    val shader = if (shaderCache != null && d1.l_2.f(shaderCache!!.first.m(), size)) {
      shaderCache!!.second
    } else {
      shaderBrush.createShader(size)
    }

    textPaint.shader = shader
    // The cache is rewritten on every pass, including reuse, with d1.l_2.c(size) as its key.
    shaderCache = d1.l_2.c(size) to shader
  }
}
