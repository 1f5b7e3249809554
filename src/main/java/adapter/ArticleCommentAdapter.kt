/*
 * Shows the comment that heads a reply thread as a single list row, using ListAdapter so DiffUtil
 * works out which rows changed when a new list is submitted. onCreateViewHolder inflates the row
 * and gives the holder both callbacks. bind then fills every view from the CommentModel and sets
 * the listeners again. The ellipsis and a long press both go to onItemLongClick, so the options
 * open either way. CommentCommentAdapter reuses the nested CommentDiffCallback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentArticleHolderBinding
import com.bumptech.glide.Glide
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.article.model.CommentModel
import money.com.invoicemanager.utils.TaiwanDateFormatter

/**
 * The comment at the top of the comment screen, the one the replies below answer. A long press or
 * the ellipsis opens its options (onItemLongClick); the like text toggles its like (onPinClick).
 */
class ArticleCommentAdapter(
    private val onItemLongClick: (CommentModel) -> Unit,
    private val onPinClick: (CommentModel) -> Unit,
) : ListAdapter<CommentModel, ArticleCommentAdapter.ViewHolder>(CommentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CommentArticleHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemLongClick, onPinClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is looked up by the holder's current bindingAdapterPosition, not by the
        // position argument.
        holder.bind(getItem(holder.bindingAdapterPosition))
    }

    class ViewHolder(
        private val binding: CommentArticleHolderBinding,
        private val onItemLongClick: (CommentModel) -> Unit,
        private val onPinClick: (CommentModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(comment: CommentModel) {
            val context = binding.root.context
            // A comment that is gone comes back with createAt 0.
            binding.tVArticleHasBeenDeleted.isVisible = comment.createAt == 0L
            Glide.with(context).load(comment.fromProfilePic).placeholder(R.drawable.act_article_avatar).into(binding.sIVAvatar)
            binding.tVName.text = comment.fromNickName
            binding.tVText.text = comment.message
            // The remaining fields are still filled for a deleted comment, so its time is
            // formatted from createAt 0.
            binding.tVTime.text = TaiwanDateFormatter.formatSeconds(comment.createAt)
            // tVMessage holds the comment's reply count.
            binding.tVMessage.text = comment.commentCommentCount.toString()
            binding.tVLike.text = comment.likeCount.toString()
            // The like icon goes on the left at its intrinsic size, and the other three sides are
            // cleared.
            binding.tVLike.setCompoundDrawablesWithIntrinsicBounds(
                binding.tVLike.resources.getDrawable(
                    if (comment.liked) R.drawable.act_forum_v_h_outside_theme_btn_liked
                    else R.drawable.act_forum_v_h_outside_theme_btn_like,
                    null
                ),
                null,
                null,
                null
            )
            // Listeners are set again on each bind, so a recycled holder passes the comment from
            // its latest bind, not the comment it showed before.
            binding.tVLike.setOnClickListener { onPinClick(comment) }
            binding.iVEllipsis.setOnClickListener { onItemLongClick(comment) }
            binding.root.setOnLongClickListener {
                onItemLongClick(comment)
                // Returning true consumes the long press, so no click follows it on the row.
                true
            }
        }
    }

    class CommentDiffCallback : DiffUtil.ItemCallback<CommentModel>() {
        /**
         * Rows match by commentId. A comment whose id is unchanged but whose equals differs, for
         * example after a like, is rebound in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: CommentModel, newItem: CommentModel) = oldItem.commentId == newItem.commentId

        override fun areContentsTheSame(oldItem: CommentModel, newItem: CommentModel) = oldItem == newItem
    }
}
