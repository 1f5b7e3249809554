/*
 * Shows a list of ArticleModel items as RecyclerView rows and lets the owner react to taps. Each
 * row is inflated from OutsideArticleViewHolderBinding and filled in by ArticleViewHolder.bind.
 * ListAdapter uses ArticleDiffCallback to work out row changes when a new list is submitted. The
 * three optional lambdas given to the adapter are handed unchanged to every holder, so all rows
 * report taps through them; a null lambda makes that tap do nothing. Hidden articles only get
 * their cLHide overlay shown and skip the rest of binding.
 */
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
        // Looks the item up by the holder's current binding adapter position instead of the
        // position argument.
        val article = getItem(holder.bindingAdapterPosition)
        holder.bind(article)
    }

    /**
     * Only pairs that areItemsTheSame accepts are passed on to areContentsTheSame.
     */
    class ArticleDiffCallback : DiffUtil.ItemCallback<ArticleModel>() {
        override fun areItemsTheSame(oldItem: ArticleModel, newItem: ArticleModel): Boolean {
            // Items count as the same only when they are equal under ArticleModel's equals. A pair
            // that fails this is treated as a removal plus an insertion, not as a change in place.
            return oldItem == newItem
        }

        /**
         * Compares the twelve fields the row displays or passes on. A change to any other field
         * does not cause the row to be rebound.
         */
        override fun areContentsTheSame(oldItem: ArticleModel, newItem: ArticleModel): Boolean {
            return oldItem.id == newItem.id &&
                    oldItem.title == newItem.title &&
                    oldItem.content == newItem.content &&
                    oldItem.createAt == newItem.createAt &&
                    oldItem.likeCount == newItem.likeCount &&
                    oldItem.commentCount == newItem.commentCount &&
                    oldItem.liked == newItem.liked &&
                    oldItem.hide == newItem.hide &&
                    oldItem.fromId == newItem.fromId &&
                    oldItem.fromNickName == newItem.fromNickName &&
                    oldItem.fromProfilePic == newItem.fromProfilePic &&
                    oldItem.linkList == newItem.linkList
        }
    }

    /**
     * Keeps the adapter's callbacks. Each bind sets new listeners that capture the article bound
     * at that moment, so a tap always reports the article the row shows now.
     */
    class ArticleViewHolder(
        private val binding: OutsideArticleViewHolderBinding,
        private val onOutsideArticleClick: ((articleRemoteId: String) -> Unit)?,
        private val onEllipsisClick: ((article: ArticleModel) -> Unit)?,
        private val onLikeClick: ((article: ArticleModel) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(article: ArticleModel) = with(binding) {

            if (article.hide) {
                cLHide.visibility = View.VISIBLE
            } else {
                cLHide.visibility = View.GONE

                // The card tap passes only the id, while the ellipsis and like taps pass the
                // whole article.
                containerLayout.setOnClickListener {
                    onOutsideArticleClick?.invoke(article.id)
                }

                // Glide shows the avatar placeholder until fromProfilePic has loaded, and keeps
                // showing it if the load fails.
                Glide.with(this.root.context)
                    .load(article.fromProfilePic)
                    .placeholder(R.drawable.act_article_avatar)
                    .into(imageView)

                tVName.text = article.fromNickName

                ellipsisIcon.setOnClickListener {
                    onEllipsisClick?.invoke(article)
                }

                tVTitle.text = article.title

                tVText.text = article.content

                // Only the first link is shown. For example, a linkList of three URLs loads just
                // the first one, and an empty list removes the image from the layout.
                if (article.linkList.isEmpty()) {
                    sIVImage.visibility = View.GONE
                } else {
                    sIVImage.visibility = View.VISIBLE
                    Glide.with(this.root.context).load(article.linkList.first())
                        .placeholder(R.drawable.bg_splash).into(sIVImage)
                }

                // createAt is treated as a count of seconds for the formatter.
                tVTime.text = TaiwanDateFormatter.formatSeconds(article.createAt)

                tVLike.apply {
                    text = article.likeCount.toString()
                    // The icon is chosen from the liked flag and drawn at the left of the count
                    // text at its own intrinsic size.
                    val icon = if (article.liked) {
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
                    this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

                    // Nothing here changes likeCount or liked. The count and icon update only when
                    // the row is bound again with new data.
                    setOnClickListener {
                        onLikeClick?.invoke(article)
                    }
                }

                tVMessage.text = article.commentCount.toString()
            }

        }
    }
}
