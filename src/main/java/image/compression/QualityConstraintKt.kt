/*
 * Adds a QualityConstraint with the given 1–100 quality to the builder.
 */
package image.compression

//添加创建压缩条件
//接下来可以通过builder创建传定参数压缩条件
fun ConstraintBuilder.quality(quality: Int) {
    addConstraint(QualityConstraint(quality))
}
