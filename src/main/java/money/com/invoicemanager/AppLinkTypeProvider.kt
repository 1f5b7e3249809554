/*
 * Supplies a Main.Task link type for a task id, passing a null id through unchanged.
 */
package money.com.invoicemanager

import money.com.invoicemanager.core.navigation.LinkTypeProvider
import money.com.invoicemanager.core.navigation.ParcelableLinkType

class AppLinkTypeProvider : LinkTypeProvider {

    override fun provideLinkType(taskId: Int?): ParcelableLinkType =
        AppLinkType.Main.Task(taskId)
}
