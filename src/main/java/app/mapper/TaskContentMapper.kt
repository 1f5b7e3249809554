/*
 * Builds a TaskContent from a network task, converting its timestamps and rewards and taking the
 * status from the caller rather than from the response.
 */
package app.mapper

import app.taskcenter.TaskContent
import app.taskcenter.TaskStatus
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import money.com.invoicemanager.core.network.model.NetworkTaskContent

fun NetworkTaskContent.toTaskContent(status: TaskStatus): TaskContent {
    val id = data.id
    val title = data.title
    val url = data.bannerUrl
    val notice = data.notice
    val desc = data.description
    // The four timestamps are epoch seconds turned into date-times in the device's default zone,
    // so the same response shows different clock times on devices in different zones.
    val start = ZonedDateTime.ofInstant(Instant.ofEpochSecond(data.start), ZoneId.systemDefault())
    val end = ZonedDateTime.ofInstant(Instant.ofEpochSecond(data.end), ZoneId.systemDefault())
    val drawTime =
        ZonedDateTime.ofInstant(Instant.ofEpochSecond(data.draw), ZoneId.systemDefault())
    val expired =
        ZonedDateTime.ofInstant(Instant.ofEpochSecond(data.expired), ZoneId.systemDefault())
    // Each network reward is copied into a TaskContent.Reward field by field.
    val rewards = data.rewards.map {
        TaskContent.Reward(
            id = it.id,
            name = it.name,
            description = it.description,
            amount = it.amount,
            level = it.level
        )
    }
    val area = data.hotness
    val webUrl = data.webUrl
    // Only the first requirement's name is kept, as behavior, and an empty requirement list gives
    // null.
    val verifyCarrier = data.requirements.firstOrNull()?.name
    // The button colours, link and text are passed through unchanged.
    val nullableVal = data.buttonBackgroundColor
    val buttonLink = data.buttonLink
    val buttonTitle = data.buttonText
    val buttonTextColor = data.buttonTextColor

    return TaskContent(
        id = id,
        title = title,
        bannerUrl = url,
        notice = notice,
        description = desc,
        start = start,
        end = end,
        draw = drawTime,
        expired = expired,
        rewards = rewards,
        hotness = area,
        webUrl = webUrl,
        behavior = verifyCarrier,
        status = status,
        buttonBackgroundColor = nullableVal,
        buttonLink = buttonLink,
        buttonText = buttonTitle,
        buttonTextColor = buttonTextColor
    )
}
