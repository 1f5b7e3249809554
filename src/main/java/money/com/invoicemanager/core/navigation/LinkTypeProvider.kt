/*
 * Supplies a parcelable link type, optionally tied to a task id.
 */
package money.com.invoicemanager.core.navigation

interface LinkTypeProvider {
    fun provideLinkType(taskId: Int?): ParcelableLinkType
}
