/*
 * fromIndex maps 1 to Enabled and every other integer, such as 2, to Disabled.
 */
package app.kind

sealed class Kind2(val index: Int) {
    object Enabled : Kind2(1)
    object Disabled : Kind2(0)

    companion object Factory {
        fun fromIndex(index: Int): Kind2 = if (index == 1) Enabled else Disabled
    }
}
