package app.taskcenter

import java.time.ZonedDateTime

/**
 * 任務詳細資訊
 */
data class TaskDetail(
    val id: Int,
    val title: String,
    val bannerUrl: String,
    val isLotteryInProgress: Boolean,
    val category: String,
    val categoryName: String,
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val draw: ZonedDateTime,
    val expired: ZonedDateTime,
    val rewards: List<String>,
    val behavior: String?,
    val status: TaskStatus,
)
