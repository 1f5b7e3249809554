/*
 * Shows the user's tree garden: a list of tree records plus the number of trees at each level from
 * 1 to 6. onCreate inflates the binding, sets up the header and RecyclerView, registers the
 * observers, and then asks the view model to post and fetch records. Results arrive through the
 * records LiveData and failures through error.
 */
package money.com.invoicemanager.ui.garden

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityGardenBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.garden.model.GardenViewModel
import money.com.invoicemanager.core.common.InvoicePeriod
import java.time.chrono.MinguoDate
import money.com.invoicemanager.utils.TreeLevelHelper
import garden.list.EmptyTreeAdapter
import garden.list.GardenAdapter
import org.koin.android.ext.android.inject

class GardenActivity : AppCompatActivity() {
    companion object {
        private val TAG = GardenActivity::class.java.simpleName
    }

    private val viewModel: GardenViewModel by inject()
    lateinit private var binding: ActivityGardenBinding
    /**
     * When this adapter invokes its callback, the screen closes and returns RESULT_OK to the
     * caller.
     */
    private val gardenAdapter by lazy {
        GardenAdapter {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    private val noTreeAdapter by lazy { EmptyTreeAdapter() }

    /**
     * An empty list gives noTreeAdapter a single Unit item, so one empty-state row shows. A
     * non-empty list fills gardenAdapter and clears that row.
     */
    private fun observeData() = viewModel.records.observe(this) {
        if (it.isEmpty()) noTreeAdapter.submitList(listOf(Unit))
        else {
            gardenAdapter.submitList(it)
            noTreeAdapter.submitList(emptyList())
        }

        // Levels with no entry in the map show 0. For example, a map of {1=3, 4=1} gives yellow
        // counts for levels 1 and 4 and gray zeros for the other four levels.
        val countMap = TreeLevelHelper.countTreesByLevel(it)
        showLevelCount(binding.actGardenTVTreeLv1Num, countMap[1] ?: 0)
        showLevelCount(binding.actGardenTVTreeLv2Num, countMap[2] ?: 0)
        showLevelCount(binding.actGardenTVTreeLv3Num, countMap[3] ?: 0)
        showLevelCount(binding.actGardenTVTreeLv4Num, countMap[4] ?: 0)
        showLevelCount(binding.actGardenTVTreeLv5Num, countMap[5] ?: 0)
        showLevelCount(binding.actGardenTVTreeLv6Num, countMap[6] ?: 0)
    }.let {
        // On error, the empty-state row is removed and the error's message is shown in a short
        // toast.
        viewModel.error.observe(this) {
            noTreeAdapter.submitList(emptyList())
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupViews() {
        binding.actGardenIVBack.setOnClickListener { onBackPressed() }
        binding.actGardenTVText.text = getString(R.string.act_garden_t_v_text, InvoicePeriod.fromDate(MinguoDate.now()).periodString)
        binding.actGardenRV.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter lists the garden rows first, then any empty-state row.
        binding.actGardenRV.adapter = ConcatAdapter(gardenAdapter, noTreeAdapter)
    }

    private fun showLevelCount(countTv: TextView, count: Int) {
        countTv.apply {
            setBackgroundResource(if (count == 0) R.drawable.act_garden_t_v_gray_number else R.drawable.act_garden_t_v_yellow_number)
            text = getString(R.string.x, count)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGardenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupViews runs before observeData, so the adapters are attached before any observer
        // fires.
        setupViews()
        observeData()
        viewModel.postAndGetTreeRecord()
    }
}
