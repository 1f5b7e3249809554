/*
 * Picks the first work info whose output carries a finished task id; -1 means no id is set.
 */
package money.com.invoicemanager.feature.taskarea.status

import androidx.work.WorkInfo

internal val finishedTaskIdKey = "finishedTaskId"

fun List<WorkInfo>.findFirstFinishedTaskInfo() = findFinishedTaskInfo()

private fun List<WorkInfo>.findFinishedTaskInfo(): WorkInfo? = firstOrNull {
    it.outputData.getInt(
        finishedTaskIdKey,
        -1
    ) != -1
}
