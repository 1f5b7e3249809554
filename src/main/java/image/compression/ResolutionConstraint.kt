/*
 * Re-encodes an image so it fits a maximum width and height, in one pass; the compressed flag
 * makes isSatisfied true after the first compress call, whatever file is checked.
 */
package image.compression

import android.graphics.Bitmap
import id.zelory.compressor.decodeSampledBitmapFromFile
import id.zelory.compressor.determineImageRotation
import id.zelory.compressor.overWrite
import java.io.File

//根据宽高限制压缩
internal class ResolutionConstraint(
        val width: Int,//最大宽
        val height: Int,//最大高
        val format: Bitmap.CompressFormat, //文件输出格式
        val quality: Int//压缩质量范围1-100
) : Constraint {
    private var compressed = false

    override fun compress(imageFile: File): File {
        // Decodes a bitmap sampled toward width × height and corrects its rotation with
        // determineImageRotation, then hands it to overWrite with the chosen format and quality.
        val file = overWrite(
                imageFile,
                determineImageRotation(imageFile, decodeSampledBitmapFromFile(imageFile, width, height)),
                format,
                quality
        )
        compressed = true
        return file
    }

    override fun isSatisfied(imageFile: File): Boolean {
        return compressed
    }
}
