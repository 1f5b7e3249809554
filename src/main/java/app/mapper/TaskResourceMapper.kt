/*
 * Maps one task list detail to a TaskDetail, with the status supplied by the caller.
 */
package app.mapper

import app.taskcenter.TaskDetail
import app.taskcenter.TaskStatus
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import money.com.invoicemanager.core.network.model.NetworkTaskResource

/**
 * isLotteryInProgress is true only for the value 1, so 0 or 2 both give false; rewards pass
 * through unconverted, and behavior is the first requirement's name or null.
 */
fun NetworkTaskResource.Data.Detail.toTaskDetail(status: TaskStatus) = TaskDetail(
    id = id,
    title = title,
    bannerUrl = bannerUrl,
    isLotteryInProgress = isLotteryInProgress == 1,
    category = category,
    categoryName = categoryName,
    start = ZonedDateTime.ofInstant(Instant.ofEpochSecond(start), ZoneId.systemDefault()),
    end = ZonedDateTime.ofInstant(Instant.ofEpochSecond(end), ZoneId.systemDefault()),
    draw = ZonedDateTime.ofInstant(Instant.ofEpochSecond(draw), ZoneId.systemDefault()),
    expired = ZonedDateTime.ofInstant(Instant.ofEpochSecond(expired), ZoneId.systemDefault()),
    rewards = rewards,
    behavior = requirements.firstOrNull()?.name,
    status = status
)
