/*
 * Builds the three invoice groups for the winning screen. It starts from
 * DateUtils.getPrizePeriod1, steps two periods forward, queries the application's model for each
 * period and labels each group with that period's short name. The getter recomputes on every read,
 * so each access repeats three queries.
 */
package money.com.invoicemanager.ui.winning

import android.app.Application
import androidx.lifecycle.ViewModel
import invoicegroup.ItemGroup
import money.com.invoicemanager.MyApplication
import money.com.invoicemanager.utils.DateUtils

class WinningViewModel(
    private val application: Application
) : ViewModel() {
    val prizeGroups: List<ItemGroup>
        get() {
            // The cast throws ClassCastException unless the injected Application is MyApplication.
            val myApplication = application as MyApplication
            val model = myApplication.model

            val group1 = DateUtils.getPrizePeriod1()
            val group2 = DateUtils.getNextPeriod(group1)
            val group3 = DateUtils.getNextPeriod(group2)

            val items1 = model.findInvoicesByPeriod(group1)
            val items2 = model.findInvoicesByPeriod(group2)
            val items3 = model.findInvoicesByPeriod(group3)

            return listOf(
                ItemGroup(DateUtils.getPeriodSimpleName(group1), items1),
                ItemGroup(DateUtils.getPeriodSimpleName(group2), items2),
                ItemGroup(DateUtils.getPeriodSimpleName(group3), items3)
            )
        }
}
