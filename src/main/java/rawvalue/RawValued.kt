package rawvalue

/**
 * An enum constant that carries the raw string it is sent and received as.
 */
interface RawValued {
    val rawValue: String
}
