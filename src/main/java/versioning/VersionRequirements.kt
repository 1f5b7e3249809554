/*
 * Wraps protobuf version requirements taken from a requirement table.
 */
package versioning

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

public class VersionRequirements(
    public val requirements: List<ProtoBuf.VersionRequirement>
) {
    public companion object {
        private val EMPTY = VersionRequirements(emptyList())

        public fun getEmpty(): VersionRequirements = EMPTY

        public fun fromTable(table: ProtoBuf.VersionRequirementTable): VersionRequirements {
            val size = table.requirementCount
            // A count of zero returns the shared EMPTY instance, the same one getEmpty gives,
            // instead of a new object.
            return if (size == 0) EMPTY else VersionRequirements(table.requirementList)
        }
    }
}
