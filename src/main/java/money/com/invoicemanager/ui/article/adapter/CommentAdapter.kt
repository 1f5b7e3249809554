/*
 * Renders CommentModel items as rows with an avatar, name, administrator badge, message, time,
 * reply control and like count. CommentDiffCallback makes a submitted list rebind only the
 * comments that changed. Each CommentViewHolder receives the adapter's three optional callbacks,
 * and bind wires them to the current comment; a null callback makes that tap do nothing.
 */
package money.com.invoicemanager.ui.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.CommentHolderBinding
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.article.model.CommentModel
import money.com.invoicemanager.utils.TaiwanDateFormatter

class CommentAdapter(
	private val onEllipsisClick: ((CommentModel) -> Unit)? = null,
	private val onLikeClick: ((CommentModel) -> Unit)? = null,
	private val onRespondClick: ((CommentModel) -> Unit)? = null
) : ListAdapter<CommentModel, CommentAdapter.CommentViewHolder>(CommentDiffCallback()) {

	override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
		// The item is read at the holder's own adapter position and passed to bind, which resets
		// every view it uses.
		val currentItem = getItem(holder.bindingAdapterPosition)
		holder.bind(currentItem)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
		val binding = CommentHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return CommentViewHolder(binding, onEllipsisClick, onLikeClick, onRespondClick)
	}

	class CommentViewHolder(
		private val binding: CommentHolderBinding,
		private val onEllipsisClick: ((CommentModel) -> Unit)?,
		private val onLikeClick: ((CommentModel) -> Unit)?,
		private val onRespondClick: ((CommentModel) -> Unit)?
	) : RecyclerView.ViewHolder(binding.root) {
		fun bind(comment: CommentModel) {
			val context = binding.root.context
			// The placeholder avatar is shown while Glide loads fromProfilePic.
			Glide.with(context).load(comment.fromProfilePic).placeholder(R.drawable.act_article_avatar).into(binding.sIVAvatar)
			binding.tVName.text = comment.fromNickName
			// The badge shows only when fromId exactly equals the text of the
			// forum_administrator_id string resource.
			binding.iVForumAdministratorIcon.isVisible =
				comment.fromId == context.getString(R.string.forum_administrator_id)
			// Every bind replaces all three listeners, so their lambdas capture this comment and
			// not one a recycled holder showed before.
			binding.iVEllipsis.setOnClickListener {
				onEllipsisClick?.invoke(comment)
			}
			binding.tVText.text = comment.message
			binding.tVTime.text = TaiwanDateFormatter.formatSeconds(comment.createAt)
			binding.tVRespond.setOnClickListener {
				onRespondClick?.invoke(comment)
			}
			// The reply icon is hidden when commentCommentCount is 0 and shown for any other
			// value, including negative ones.
			binding.iVRespond.isVisible = comment.commentCommentCount != 0
			binding.tVLike.text = comment.likeCount.toString()
			// When liked is true the _liked drawable goes in the left slot, otherwise the _like
			// one; article rows use the same pair.
			binding.tVLike.setCompoundDrawablesWithIntrinsicBounds(
				if (comment.liked) {
					binding.tVLike.resources.getDrawable(
						R.drawable.act_forum_v_h_outside_theme_btn_liked,
						null
					)
				} else {
					binding.tVLike.resources.getDrawable(
						R.drawable.act_forum_v_h_outside_theme_btn_like,
						null
					)
				},
				null,
				null,
				null
			)
			binding.tVLike.setOnClickListener {
				onLikeClick?.invoke(comment)
			}
		}
	}

	/**
	 * Comments match by commentId. Contents are equal only when all nine listed fields match, so a
	 * likeCount change from 3 to 4, for example, rebinds just that row.
	 */
	class CommentDiffCallback : DiffUtil.ItemCallback<CommentModel>() {
		override fun areItemsTheSame(oldItem: CommentModel, newItem: CommentModel): Boolean {
			return oldItem.commentId == newItem.commentId
		}

		override fun areContentsTheSame(oldItem: CommentModel, newItem: CommentModel): Boolean {
			return oldItem.commentId == newItem.commentId
				&& oldItem.message == newItem.message
				&& oldItem.createAt == newItem.createAt
				&& oldItem.likeCount == newItem.likeCount
				&& oldItem.liked == newItem.liked
				&& oldItem.fromId == newItem.fromId
				&& oldItem.fromNickName == newItem.fromNickName
				&& oldItem.fromProfilePic == newItem.fromProfilePic
				&& oldItem.commentCommentCount == newItem.commentCommentCount
		}
	}
}
