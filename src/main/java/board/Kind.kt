package board

/**
 * The board's sort filter: Enabled lists the newest posts, Disabled the trending ones.
 */
enum class Kind {
    Enabled,
    Disabled,
}
