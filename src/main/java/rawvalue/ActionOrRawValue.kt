package rawvalue

/**
 * A raw string resolved to one of the known constants (Matched), or kept as it came (Raw).
 */
sealed class ActionOrRawValue<out T : RawValued> {
    data class Matched<out T : RawValued>(val value: T) : ActionOrRawValue<T>()
    data class Raw(val rawValue: String) : ActionOrRawValue<Nothing>()
}
