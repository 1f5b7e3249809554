package cylario

/**
 * The reward board's main entry: the page "More" opens.
 */
data class CylaRioAction(
    val linkUrl: String
)
