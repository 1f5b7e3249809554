/*
 * Lists Garden entries, one row per item, and passes a tapped row's item to onItemClick. Each row
 * shows the formatted period, text combining the tree count with a level name, and a tree image.
 * DiffUtil matches rows by period, count and level, then compares contents with equals.
 */
package garden.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderGardenBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.garden.model.Garden
import money.com.invoicemanager.utils.DateUtils
import money.com.invoicemanager.utils.TreeLevelHelper

class GardenAdapter(val onItemClick: (Garden) -> Unit) : ListAdapter<Garden, GardenAdapter.GardenViewHolder>(GardenAdapter.GardenDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GardenViewHolder {
        return GardenViewHolder(ViewHolderGardenBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: GardenViewHolder, position: Int) {
        val item = getItem(holder.bindingAdapterPosition)
        holder.bind(item, onItemClick)
    }

    class GardenDiffCallback : DiffUtil.ItemCallback<Garden>() {
        /**
         * Count and level are part of identity, so a garden whose count goes from 3 to 4 is
         * treated as a removed row plus an inserted one, not an in-place update.
         */
        override fun areItemsTheSame(oldItem: Garden, newItem: Garden): Boolean {
            return (oldItem.period == newItem.period
                    && oldItem.treeCount == newItem.treeCount
                    && oldItem.treeLevel == newItem.treeLevel)
        }

        override fun areContentsTheSame(oldItem: Garden, newItem: Garden): Boolean {
            return oldItem == newItem
        }
    }

    class GardenViewHolder(val binding: ViewHolderGardenBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Garden, onItemClick: (Garden) -> Unit) {
            binding.vHGardenTVPeriod.text = DateUtils.formatPeriod(item.period)
            val treeCount = item.treeCount
            // The level name here comes from treeCount, while the image below uses the stored
            // treeLevel field.
            binding.vHGardenTVText.text = binding.root.context.getString(R.string.v_h_garden_t_v_text, treeCount, TreeLevelHelper.getTreeLevelName(TreeLevelHelper.levelForTreeCount(item.treeCount), binding.root.context))
            binding.vHGardenIVTree.setImageResource(TreeLevelHelper.getTreeLevelDrawable(item.treeLevel))
            // Each bind replaces the listener, so a click reports the item last bound to this
            // holder.
            binding.content.setOnClickListener { v -> onItemClick(item) }
        }
    }
}
