package listeners

import android.view.View

/** Row clicks of the invoice lists: the clicked view and the row's adapter position. */
fun interface ItemRepositoryApi {
    fun onItemClick(v: View, position: Int)
}
