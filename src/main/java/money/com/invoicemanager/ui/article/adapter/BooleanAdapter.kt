/*
 * Shows one empty-comment row for each Boolean in the submitted list, whatever its value: an empty
 * list shows nothing and a one-element list shows one row. Equal values count as the same item, so
 * replacing true with false removes the row and inserts it again.
 */
package money.com.invoicemanager.ui.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderEmptyCommentBinding

class BooleanAdapter : ListAdapter<Boolean, BooleanAdapter.BooleanViewHolder>(BooleanDiffCallback()) {

	override fun onBindViewHolder(holder: BooleanViewHolder, position: Int) {
		// Nothing to bind.
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BooleanViewHolder {
		val binding = ViewHolderEmptyCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return BooleanViewHolder(binding)
	}

	/**
	 * The holder keeps only the inflated root view, not the binding.
	 */
	class BooleanViewHolder(
		binding: ViewHolderEmptyCommentBinding
	) : RecyclerView.ViewHolder(binding.root)

	class BooleanDiffCallback : DiffUtil.ItemCallback<Boolean>() {
		override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
			return oldItem == newItem
		}

		override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
			return oldItem == newItem
		}
	}
}
