/*
 * Re-encodes an image at falling quality until the file fits maxFileSize or maxIteration calls are
 * reached; the counter lives in the instance and is never reset, so each instance serves one run.
 */
package image.compression

import id.zelory.compressor.loadBitmap
import id.zelory.compressor.overWrite
import java.io.File

//根据期望图片文件大小压缩
//每次压缩都会会吧文件序列化一遍，所以文件较大的情况下使用会比较耗性能
//有时候压缩并不能压缩到文件到期望大小，我们会设置一个最大压缩次数，默认10次
internal class SizeConstraint(
        val maxFileSize: Long, //期望大小，单位bytes
        val stepSize: Int = 10,//每次压缩递减精度 最小是1
        val maxIteration: Int = 10,//最多朝尝试压缩次数
        val minQuality: Int = 10//最低压缩质量
) : Constraint {
    private var iterationCount = 0

    override fun compress(imageFile: File): File {
        //迭代次数
        iterationCount += 1
        //根据迭代次数决定我们的压缩质量，递减压缩，但最小不低于minQuality的设定
        var quality = 100 - iterationCount * stepSize
        // With stepSize 10, calls one to nine use 90 down to 10; the tenth would reach 0 and is
        // raised to minQuality 10.
        if (quality < minQuality) {
            quality = minQuality
        }
        return overWrite(imageFile, loadBitmap(imageFile), quality = quality)
    }

    override fun isSatisfied(imageFile: File): Boolean {
        //压缩完后的文件大小小于设置的期望大小，或者达到最大迭代次数，则返回压缩成功
        return imageFile.length() <= maxFileSize || iterationCount >= maxIteration
    }
}
