package cylario

/**
 * Supplies the titles CylaRioBoard picks between; targetLink is not read there.
 */
data class CylaRioTitle(
    val inProgressTitle: String,
    val pendingTitle: String,
    val beeTitle: String,
    val beeContext: String,
    val targetLink: String
)
