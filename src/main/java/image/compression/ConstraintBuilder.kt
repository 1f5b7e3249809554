/*
 * Collects constraints in insertion order via addConstraint and the extension builders.
 */
package image.compression

class ConstraintBuilder {
    val constraints: MutableList<Constraint> = mutableListOf()

    fun addConstraint(constraint: Constraint) {
        constraints.add(constraint)
    }
}
