/*
 * Adds a SizeConstraint; minQuality is not exposed here, so its default 10 applies.
 */
package image.compression

//添加创建压缩条件
fun ConstraintBuilder.size(
        maxFileSize: Long,
        stepSize: Int = 10,
        maxIteration: Int = 10
) {
    addConstraint(SizeConstraint(maxFileSize, stepSize, maxIteration))
}
