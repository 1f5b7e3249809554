/*
 * Shows invoices grouped into three periods supplied by WinningViewModel, with a headline total
 * computed from each item's type code, in an expandable list whose groups all start open. Tapping
 * a child opens the detail intent built by IntentFactory through an activity-result launcher. An
 * OK result, or the request and result pair handled in onActivityResult, reruns refreshView, so
 * the list and total are rebuilt from a fresh read of prizeGroups.
 */
package money.com.invoicemanager.ui.winning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.binding.WinningInvoiceBinding
import invoicegroup.ItemGroup
import invoice.ui.InvoiceListAdapter
import java.text.DecimalFormat
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.util.IntentFactory
import org.koin.android.ext.android.inject

class WinningInvoiceActivity : AppCompatActivity() {

    private val viewModel : WinningViewModel by inject()
    private val invoiceUtils : IntentFactory by inject()
    private val adapter by lazy { InvoiceListAdapter() }

    private lateinit var binding: WinningInvoiceBinding

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            refreshView()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val REQ_CODE_MODIFY_INVOICE = 444
        val RESULT_CODE_MODIFY_OK = -4
        if (requestCode == REQ_CODE_MODIFY_INVOICE) {
            if (resultCode == RESULT_CODE_MODIFY_OK) {
                refreshView()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WinningInvoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        refreshView()
    }

    /**
     * Each item adds a fixed amount for its type code, and codes not listed add nothing. Example:
     * types "6", "6" and "1" give 200 + 200 + 200000 = 200400.
     */
    private fun sumPrizeAmounts(itemGroupList: List<ItemGroup>): Int {
        var sum = 0
        for (group in itemGroupList) {
            for (item in group.items) {
                when (item.type) {
                    "1" -> sum += 200_000
                    "2" -> sum += 40_000
                    "3" -> sum += 10_000
                    "4" -> sum += 4_000
                    "5" -> sum += 1_000
                    "6" -> sum += 200
                    "7" -> sum += 2_000_000
                    "8" -> sum += 10_000_000
                    "12" -> sum += 2_000
                    "13" -> sum += 1_000_000
                    "14" -> sum += 500
                    "15" -> sum += 800
                }
            }
        }
        return sum
    }

    private fun refreshView() {
        // The getter runs new queries on every read, so one local copy keeps the total, the
        // adapter and the click handler on the same list.
        val prizeGroups: List<ItemGroup> = viewModel.prizeGroups
        val totalAmount = sumPrizeAmounts(prizeGroups)
        val formatter = DecimalFormat("#,###")
        binding.actWinningTVAmount.text = getString(
            R.string.winning_six_month,
            formatter.format(totalAmount)
        )
        adapter.setItemGroups(prizeGroups)
        // The adapter is attached before expanding, because groupCount and expandGroup depend on
        // the groups it holds.
        binding.actWinningInvoiceELV.setAdapter(adapter)
        val groupCount = adapter.groupCount
        for (i in 0 until groupCount) {
            binding.actWinningInvoiceELV.expandGroup(i)
        }
        adapter.notifyDataSetChanged()
        binding.actWinningInvoiceELV.setOnChildClickListener(ExpandableListView.OnChildClickListener { parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long ->
            val item = prizeGroups[groupPosition].items[childPosition]
            resultLauncher.launch(
                invoiceUtils.createNewInvoiceDetailIntent(item.invoice, item.period)
            )
            // Returning true marks the click as consumed.
            true
        })
    }

    private fun setupListeners() {
        binding.actWinningIVBack.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        private val TAG: String = WinningInvoiceActivity::class.java.simpleName

        fun createIntent(context: Context): Intent {
            return Intent(context, WinningInvoiceActivity::class.java)
        }
    }
}
