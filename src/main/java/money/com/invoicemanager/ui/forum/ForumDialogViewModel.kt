/*
 * Empty ViewModel injected by ForumDialogFragment; it holds no state.
 */
package money.com.invoicemanager.ui.forum

import androidx.lifecycle.ViewModel

class ForumDialogViewModel : ViewModel()
