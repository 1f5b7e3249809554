/*
 * Supplies the pager's page count, one page per TaskCenterCategory value, recomputed on each call.
 */
package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.core.model.task.TaskCenterCategory

internal object PagerPageCount : kotlin.jvm.functions.Function0<kotlin.Int> {
    override fun invoke(): kotlin.Int = TaskCenterCategory.values().size
}
