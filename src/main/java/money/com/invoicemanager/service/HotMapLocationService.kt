/*
 * Declares an empty Android service that only inherits LifecycleService behavior.
 */
package money.com.invoicemanager.service

import androidx.lifecycle.LifecycleService

class HotMapLocationService : LifecycleService()
