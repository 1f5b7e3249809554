package image.compression

import java.io.File

/**
 * Implementations keep state, so isSatisfied may depend on earlier compress calls.
 */
interface Constraint {
    //返回一个压缩后的File
    /** Returns the compressed file of the given [imageFile] to be constrained. */
    fun compress(imageFile: File): File

    //返回是否满足压缩条件
    /** Returns true if satisfying the constraint condition. */
    fun isSatisfied(imageFile: File): Boolean
}
