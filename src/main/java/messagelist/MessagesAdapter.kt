/*
 * Lists forum notices for one member as a RecyclerView ListAdapter: each submitted list is diffed
 * by MessageDiffCallback, each row is inflated into a MessageViewHolder, and bind fills it from
 * one Message2. The userInfo and the click callback are handed to every holder at creation, so all
 * rows show the same avatar and report taps the same way.
 */
package messagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyNoticeViewHolderBinding
import com.bumptech.glide.Glide
import message.Message2
import money.com.invoicemanager.R
import money.com.invoicemanager.type.MessageEnumType
import money.com.invoicemanager.ui.my.model.UserInfo

/**
 * The forum notices addressed to the member in userInfo: each row shows the member's avatar, what
 * happened (a comment or a like) and the title of the post; a tap passes the post's id on.
 */
class MessagesAdapter(
    private val userInfo: UserInfo,
    private val onItemClick: (postId: String) -> Unit,
) : ListAdapter<Message2, MessagesAdapter.MessageViewHolder>(MessageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = MyNoticeViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding, userInfo, onItemClick)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(getItem(holder.bindingAdapterPosition))
    }

    class MessageViewHolder(
        private val binding: MyNoticeViewHolderBinding,
        private val userInfo: UserInfo,
        private val onItemClick: (postId: String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(message: Message2) {
            val context = binding.root.context
            // The avatar is userInfo's headImagePath on every row, not anything in the message;
            // the placeholder shows while it loads.
            Glide.with(context)
                .load(userInfo.headImagePath)
                .placeholder(R.drawable.act_my_avatar)
                .into(binding.avatar)
            // Any type other than COMMENT or LIKE gets the notice_post text.
            binding.text.text = when (message.typeName) {
                MessageEnumType.COMMENT -> context.getString(R.string.notice_comment)
                MessageEnumType.LIKE -> context.getString(R.string.notice_like)
                else -> context.getString(R.string.notice_post)
            }
            binding.title.text = message.title
            // The listener is set again on each bind, so a recycled holder reports the post id of
            // the message it now shows.
            binding.layout.setOnClickListener {
                onItemClick(message.postId)
            }
        }
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<Message2>() {
        /**
         * Rows match by id; contents compare all six fields, so a change in checked or title alone
         * rebinds the row.
         */
        override fun areItemsTheSame(oldItem: Message2, newItem: Message2) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Message2, newItem: Message2) = oldItem == newItem
    }
}
