/*
 * Steps from a view up to its parent view, and returns null at the given stop view or at a
 * non-view parent.
 */
package money.com.invoicemanager.base.presentation

import android.view.View

internal class ParentViewFilter(private val parent: View) : Function1<View, View?> {

   override fun invoke(view: View): View? {
      return when (view) {
         parent -> null
         else -> view.parent as? View
      }
   }
}
