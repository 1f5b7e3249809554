package app.forum.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.OutsideArticleViewHolderBinding
import com.bumptech.glide.Glide
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.forum.model.ArticleModel
import money.com.invoicemanager.utils.TaiwanDateFormatter

/**
 * Shows forum articles as cards. All three callbacks default to null, and a tap whose callback is
 * null does nothing.
 */
class ArticleAdapter(
    private val onOutsideArticleClick: ((articleRemoteId: String) -> Unit)? = null,
    private val onEllipsisClick: ((article: ArticleModel) -> Unit)? = null,
    private val onLikeClick: ((article: ArticleModel) -> Unit)? = null,
) : ListAdapter<ArticleModel, ArticleAdapter.ArticleViewHolder>(ArticleAdapter.ArticleDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArticleViewHolder {
        val binding = OutsideArticleViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ArticleViewHolder(binding, onOutsideArticleClick, onEllipsisClick, onLikeClick)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = getItem(holder.bindingAdapterPosition)
        holder.bind(article)
    }

    class ArticleDiffCallback : DiffUtil.ItemCallback<ArticleModel>() {
        override fun areItemsTheSame(oldItem: ArticleModel, newItem: ArticleModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ArticleModel, newItem: ArticleModel): Boolean {
            // Contents match only when every listed field is equal. A change in any ArticleModel
            // field not listed here does not rebind the row.
            return oldItem.id == newItem.id &&
                    oldItem.remoteId == newItem.remoteId &&
                    oldItem.title == newItem.title &&
                    oldItem.body == newItem.body &&
                    oldItem.createdAt == newItem.createdAt &&
                    oldItem.likeCount == newItem.likeCount &&
                    oldItem.messageCount == newItem.messageCount &&
                    oldItem.isLiked == newItem.isLiked &&
                    oldItem.isReported == newItem.isReported &&
                    oldItem.isHidden == newItem.isHidden &&
                    oldItem.authorId == newItem.authorId &&
                    oldItem.authorName == newItem.authorName &&
                    oldItem.avatarUrl == newItem.avatarUrl &&
                    oldItem.imageUrls == newItem.imageUrls
        }
    }

    class ArticleViewHolder(
        private val binding: OutsideArticleViewHolderBinding,
        private val onOutsideArticleClick: ((articleRemoteId: String) -> Unit)?,
        private val onEllipsisClick: ((article: ArticleModel) -> Unit)?,
        private val onLikeClick: ((article: ArticleModel) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(article: ArticleModel) = with(binding) {

            // A hidden article shows only the hide overlay. Listeners, text and images are not set
            // for it.
            if (article.isHidden) {
                vHOutsideArticleCLHide.visibility = View.VISIBLE
            } else {
                vHOutsideArticleCLHide.visibility = View.GONE

                // The card tap passes only remoteId, while the ellipsis and like taps pass the
                // whole article.
                containerLayout.setOnClickListener {
                    onOutsideArticleClick?.invoke(article.remoteId)
                }

                Glide.with(this.root.context)
                    .load(article.avatarUrl)
                    .placeholder(R.drawable.act_article_avatar)
                    .into(avatarImage)

                nameText.text = article.authorName

                ellipsisIcon.setOnClickListener {
                    onEllipsisClick?.invoke(article)
                }

                titleText.text = article.title

                bodyText.text = article.body

                // Only the first image URL is loaded. With no URLs the image view is GONE, so it
                // takes no space.
                if (article.imageUrls.isEmpty()) {
                    vHOutsideArticleSIVImage.visibility = View.GONE
                } else {
                    vHOutsideArticleSIVImage.visibility = View.VISIBLE
                    Glide.with(this.root.context).load(article.imageUrls.first())
                        .placeholder(R.drawable.bg_splash).into(vHOutsideArticleSIVImage)
                }

                // createdAt is read as seconds.
                timeText.text = TaiwanDateFormatter.formatSeconds(article.createdAt)

                likeText.apply {
                    text = article.likeCount.toString()
                    // The icon follows isLiked. The count is shown exactly as likeCount, with no
                    // formatting.
                    val icon = if (article.isLiked) {
                        resources.getDrawable(
                            R.drawable.act_forum_v_h_outside_theme_btn_liked,
                            null
                        )
                    } else {
                        resources.getDrawable(
                            R.drawable.act_forum_v_h_outside_theme_btn_like,
                            null
                        )
                    }
                    // The icon goes on the left at its intrinsic size, and the other three sides
                    // are cleared.
                    this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

                    setOnClickListener {
                        onLikeClick?.invoke(article)
                    }
                }

                messageText.text = article.messageCount.toString()
            }

        }
    }
}
