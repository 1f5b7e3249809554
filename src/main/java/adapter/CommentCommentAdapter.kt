/*
 * Shows the replies under a comment, one row each, through a ListAdapter. It reuses
 * ArticleCommentAdapter.CommentDiffCallback, so rows are matched by commentId and compared with
 * equals. Each bind fills the avatar, name, text, time and like views, then sets the listeners
 * again. Unlike the head row, a reply row has no deleted label and no reply count.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderCommentCommentBinding
import com.bumptech.glide.Glide
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.article.model.CommentModel
import money.com.invoicemanager.utils.TaiwanDateFormatter

/**
 * The replies under a comment. A long press or the ellipsis opens a reply's options
 * (onItemLongClick); its like text toggles the like (onPinClick).
 */
class CommentCommentAdapter(
    private val onItemLongClick: (CommentModel) -> Unit,
    private val onPinClick: (CommentModel) -> Unit,
) : ListAdapter<CommentModel, CommentCommentAdapter.ViewHolder>(ArticleCommentAdapter.CommentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderCommentCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemLongClick, onPinClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is read through bindingAdapterPosition, as in ArticleCommentAdapter.
        holder.bind(getItem(holder.bindingAdapterPosition))
    }

    class ViewHolder(
        private val binding: ViewHolderCommentCommentBinding,
        private val onItemLongClick: (CommentModel) -> Unit,
        private val onPinClick: (CommentModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(comment: CommentModel) {
            val context = binding.root.context
            // The avatar drawable appears while Glide loads the picture.
            Glide.with(context).load(comment.fromProfilePic).placeholder(R.drawable.act_article_avatar)
                .into(binding.vHCommentCommentSIVAvatar)
            binding.vHCommentCommentTVName.text = comment.fromNickName
            binding.vHCommentCommentTVText.text = comment.message
            binding.vHCommentCommentTVTime.text = TaiwanDateFormatter.formatSeconds(comment.createAt)
            binding.vHCommentCommentTVLike.text = comment.likeCount.toString()
            // The liked or unliked icon sits left of the count at its intrinsic size, and the
            // other sides are cleared.
            binding.vHCommentCommentTVLike.setCompoundDrawablesWithIntrinsicBounds(
                binding.vHCommentCommentTVLike.resources.getDrawable(
                    if (comment.liked) R.drawable.act_forum_v_h_outside_theme_btn_liked
                    else R.drawable.act_forum_v_h_outside_theme_btn_like,
                    null
                ),
                null,
                null,
                null
            )
            binding.vHCommentCommentTVLike.setOnClickListener { onPinClick(comment) }
            // The ellipsis tap and the long press both reach onItemLongClick with the comment from
            // this bind.
            binding.vHCommentCommentIVEllipsis.setOnClickListener { onItemLongClick(comment) }
            binding.root.setOnLongClickListener {
                onItemLongClick(comment)
                // Returning true consumes the long press.
                true
            }
        }
    }
}
