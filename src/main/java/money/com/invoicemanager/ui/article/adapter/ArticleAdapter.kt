/*
 * Renders ArticleModel items as forum-style rows showing the author's avatar and name, title,
 * body, an optional horizontal image strip, time, like count and comment count. Submitted lists
 * are diffed by ArticleDiffCallback, so only changed rows rebind. onCreateViewHolder gives every
 * ViewHolder the same three optional callbacks. bind attaches each one to the row's views with the
 * article being shown, and a null callback makes that tap do nothing.
 */
package money.com.invoicemanager.ui.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ViewHolderArticleBinding
import ui.imagelist.ImageListAdapter
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.forum.model.ArticleModel
import money.com.invoicemanager.utils.TaiwanDateFormatter

class ArticleAdapter(
	private val onEllipsisClick: ((ArticleModel) -> Unit)? = null,
	private val onLikeClick: ((ArticleModel) -> Unit)? = null,
	private val onImgClick: ((String) -> Unit)? = null
) : ListAdapter<ArticleModel, ArticleAdapter.ViewHolder>(ArticleDiffCallback()) {

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// bind resets each view it uses, so a recycled holder shows nothing left over from its
		// previous article.
		val currentItem = getItem(holder.bindingAdapterPosition)
		holder.bind(currentItem)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = ViewHolderArticleBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return ViewHolder(binding, onEllipsisClick, onLikeClick, onImgClick)
	}

	class ViewHolder(
		private val binding: ViewHolderArticleBinding,
		private val onEllipsisClick: ((ArticleModel) -> Unit)?,
		private val onLikeClick: ((ArticleModel) -> Unit)?,
		private val onImgClick: ((String) -> Unit)?
	) : RecyclerView.ViewHolder(binding.root) {
		/**
		 * The adapter is built on first use and then kept for the holder's life, so rebinding to
		 * another article reuses it. A tapped image's String is forwarded to onImgClick.
		 */
		private val galleryAdapter by lazy {
			ImageListAdapter(onItemClick = { onImgClick?.invoke(it) })
		}

		fun bind(article: ArticleModel) {
			// deletedText appears only when createAt is exactly 0, and the other fields are still
			// bound in that case.
			binding.deletedText.isVisible = article.createAt == 0L
			val context = binding.root.context
			Glide
				.with(context)
				.load(article.fromProfilePic)
				.placeholder(R.drawable.act_article_avatar)
				.into(binding.avatarImage)
			binding.nameText.text = article.fromNickName

			// The listeners are set again on every bind, so each lambda captures this article
			// rather than the one a recycled holder last showed.
			binding.ellipsisIcon.setOnClickListener {
				onEllipsisClick?.invoke(article)
			}
			binding.titleText.text = article.title
			binding.textText.text = article.content
			// With no links the adapter is cleared, so a recycled row cannot keep showing the
			// previous article's images. With links, a new horizontal layout manager is set on
			// every bind.
			if (article.linkList.isNotEmpty()) {
				binding.commentsList.layoutManager = LinearLayoutManager(
					context,
					RecyclerView.HORIZONTAL,
					false
				)
				binding.commentsList.adapter = galleryAdapter
				galleryAdapter.submitList(article.linkList)
			} else {
				binding.commentsList.adapter = null
			}
			binding.timeText.text = TaiwanDateFormatter.formatSeconds(article.createAt)
			binding.likeText.text = article.likeCount.toString()
			// The like icon goes in the left slot: when liked is true it uses the _liked drawable,
			// otherwise the _like one.
			binding.likeText.setCompoundDrawablesWithIntrinsicBounds(
				if (article.liked) {
					binding.likeText.resources.getDrawable(
						R.drawable.act_forum_v_h_outside_theme_btn_liked,
						null
					)
				} else {
					binding.likeText.resources.getDrawable(
						R.drawable.act_forum_v_h_outside_theme_btn_like,
						null
					)
				},
				null,
				null,
				null
			)
			binding.likeText.setOnClickListener {
				onLikeClick?.invoke(article)
			}
			binding.messageText.text = article.commentCount.toString()
		}
	}

	/**
	 * Rows match by id. Contents are equal only when all eleven listed fields match, with linkList
	 * compared by list equality. For example, a likeCount change from 3 to 4 rebinds that row
	 * alone.
	 */
	class ArticleDiffCallback : DiffUtil.ItemCallback<ArticleModel>() {
		override fun areItemsTheSame(oldItem: ArticleModel, newItem: ArticleModel): Boolean {
			return oldItem.id == newItem.id
		}

		override fun areContentsTheSame(oldItem: ArticleModel, newItem: ArticleModel): Boolean {
			return oldItem.id == newItem.id &&
				oldItem.fromId == newItem.fromId &&
				oldItem.title == newItem.title &&
				oldItem.content == newItem.content &&
				oldItem.createAt == newItem.createAt &&
				oldItem.likeCount == newItem.likeCount &&
				oldItem.commentCount == newItem.commentCount &&
				oldItem.liked == newItem.liked &&
				oldItem.fromNickName == newItem.fromNickName &&
				oldItem.fromProfilePic == newItem.fromProfilePic &&
				oldItem.linkList == newItem.linkList
		}
	}
}
