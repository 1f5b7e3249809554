/*
 * Adds a ResolutionConstraint that by default targets 612 × 816, JPEG output, quality 80.
 */
package image.compression

import android.graphics.Bitmap

//接下来可以通过builder创建传定参数压缩条件
fun ConstraintBuilder.resolution(
        width: Int = 612,
        height: Int = 816,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 80
) {
    addConstraint(ResolutionConstraint(width, height, format, quality))
}
