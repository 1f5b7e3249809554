/*
 * An empty ViewModel with no state or behavior of its own.
 */
package money.com.invoicemanager.ui.my

import androidx.lifecycle.ViewModel

class MyViewModel : ViewModel() {
}
