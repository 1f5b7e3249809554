/*
 * Immutable task data holding its schedule times, rewards with levels, status and button styling.
 */
package app.taskcenter

import java.time.ZonedDateTime

/**
 * Equality and copy cover every constructor property, including the nested reward list.
 */
data class TaskContent(
    val id: Int,
    val title: String,
    val bannerUrl: String,
    val notice: String?,
    val description: String?,
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val draw: ZonedDateTime,
    val expired: ZonedDateTime,
    val rewards: List<Reward>,
    val hotness: Int,
    val webUrl: String,
    val behavior: String?,
    val status: TaskStatus,
    val buttonBackgroundColor: String,
    val buttonLink: String,
    val buttonText: String,
    val buttonTextColor: String,
) {
    /**
     * One reward entry; amount is a Double, so fractional amounts fit.
     */
    data class Reward(
        val id: Int,
        val name: String,
        val description: String?,
        val amount: Double,
        val level: Int,
    )
}
