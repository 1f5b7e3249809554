/*
 * Declares an empty ViewModel with no state or methods.
 */
package money.com.invoicemanager.ui.notification

import androidx.lifecycle.ViewModel

class NoticeViewModel : ViewModel()
