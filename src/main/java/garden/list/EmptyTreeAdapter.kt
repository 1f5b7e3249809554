/*
 * Shows a placeholder message row that embeds the current invoice period. Each Unit in the
 * submitted list yields one row inflated from NoTreeViewHolderBinding. The diff callback treats
 * every item as identical, so submitting another list of the same length causes no rebind.
 */
package garden.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoTreeViewHolderBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.core.common.InvoicePeriod
import java.time.chrono.MinguoDate

class EmptyTreeAdapter() : ListAdapter<Unit, EmptyTreeAdapter.EmptyTreeViewHolder>(EmptyTreeAdapter.EmptyTreeDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyTreeViewHolder {
        return EmptyTreeViewHolder(NoTreeViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: EmptyTreeViewHolder, position: Int) {
        holder.bindEmptyText()
    }

    class EmptyTreeDiffCallback : DiffUtil.ItemCallback<Unit>() {
        override fun areItemsTheSame(oldItem: Unit, newItem: Unit): Boolean {
            return true // Placeholder item, always the same
        }

        override fun areContentsTheSame(oldItem: Unit, newItem: Unit): Boolean {
            return true // Placeholder item, always the same
        }
    }

    class EmptyTreeViewHolder(val binding: NoTreeViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindEmptyText() {
            // The period is computed from today's Minguo-calendar date on each bind and passed as
            // the format argument of the string resource.
            binding.text.text = binding.root.context.getString(R.string.v_h_no_tree_t_v_text, InvoicePeriod.fromDate(MinguoDate.now()).periodString)
        }
    }
}
