package money.com.invoicemanager.feature.widget.presentation

import androidx.compose.ui.unit.DpSize

/**
 * Helper to calculate the right size in an elastic way, comparing the current host Widget [localSize]
 * and the original widget size [originalDesignSize].
 */
class ExactSizeInfo(
  val localSize: DpSize,
  val originalDesignSize: DpSize
) {
  /**
   * Width divided by height as a Float; a zero height gives Infinity or NaN.
   */
  private val localSizeAspectRatio = localSize.width / localSize.height
  private val designAspectRatio = originalDesignSize.width / originalDesignSize.height

  /**
   * The size of the final UI to actually display on the Widget, fitted into [localSize]
   * while keeping the same design aspect ratio.
   */
  val resizedDesignSize: DpSize = run {
    val widthFitSize = DpSize(
      width = localSize.width,
      height = localSize.width / designAspectRatio,
    )
    val heightFitSize = DpSize(
      width = localSize.height * designAspectRatio,
      height = localSize.height,
    )
    // Example: local 400x100 dp, design 200x200 dp (ratio 1). Width fit 400x400 is too tall,
    // height fit 100x100 fits, so the resize ratio is 100 / 200 = 0.5. The last fallback is
    // reached only when neither comparison holds, such as with NaN.
    widthFitSize.takeIf { it.height <= localSize.height }
      ?: heightFitSize.takeIf { it.width <= localSize.width }
      ?: heightFitSize
  }

  /**
   * Value to 1 means non being resized.
   */
  val designResizeRatio = resizedDesignSize.height / originalDesignSize.height

  override fun toString(): String {
    return "ExactSizeInfo(localSize=$localSize, originalDesignSize=$originalDesignSize, localSizeAspectRatio=$localSizeAspectRatio, designAspectRatio=$designAspectRatio, resizedDesignSize=$resizedDesignSize, designResizeRatio=$designResizeRatio)"
  }
}
