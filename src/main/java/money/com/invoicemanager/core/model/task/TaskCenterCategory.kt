/*
 * Pairs each task center category with a page index and filter name.
 */
package money.com.invoicemanager.core.model.task

enum class TaskCenterCategory(
    val page: Int,
    val filterName: String
){
    Activity(0, "activity"),
    Challenge(1, "challenge"),
}
