/*
 * Re-encodes an image at one fixed quality in a single pass; isSatisfied only reports whether
 * compress has already run on this instance, whatever file it is given.
 */
package image.compression

import id.zelory.compressor.loadBitmap
import id.zelory.compressor.overWrite
import java.io.File

//根据文件质量大小压缩
internal class QualityConstraint(
        val quality: Int /*输出图片文件质量1-100*/
) : Constraint {
    private var compressed = false

    override fun compress(imageFile: File): File {
        val file = overWrite(imageFile, loadBitmap(imageFile), quality = quality)
        compressed = true
        return file
    }

    override fun isSatisfied(imageFile: File): Boolean {
        return compressed
    }
}
