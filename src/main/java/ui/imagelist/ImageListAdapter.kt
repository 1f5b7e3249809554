/*
 * RecyclerView adapter that shows a list of image URL strings, each loaded with Glide into a tile
 * that has an optional delete icon. The adapter hands both optional callbacks to every holder it
 * creates. Each bind then wires them to the image and the icon for that URL. The diff callback
 * compares URLs only by string equality.
 */
package ui.imagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageViewHolderBinding
import com.bumptech.glide.Glide
import money.com.invoicemanager.R

class ImageListAdapter(
  private val onItemClick: ((selectedImage: String) -> Unit)? = null,
  private val onDeleteClick: ((itemToDelete: String) -> Unit)? = null,
) : ListAdapter<String, ImageListAdapter.ImageViewHolder>(ImageListAdapter.ImageDiffCallback()) {

  class ImageViewHolder(
    private val binding: ImageViewHolderBinding,
    private val onItemClick: ((selectedImage: String) -> Unit)?,
    private val onDeleteClick: ((itemToDelete: String) -> Unit)?,
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This runs on every rebind of a recycled holder. It sets both listeners and the icon
     * visibility each time, so nothing from the previous URL carries over.
     */
    fun bind(imgUrl: String) {
      Glide.with(binding.root.context)
        .load(imgUrl)
        .placeholder(R.drawable.bg_splash)
        .into(binding.imageView)
      // With onItemClick null, the listener is still set but a tap does nothing.
      binding.imageView.setOnClickListener { onItemClick?.invoke(imgUrl) }

      // The delete icon is only shown when a delete handler is set
      if (onDeleteClick == null) {
        binding.deleteIcon.visibility = View.GONE
      } else {
        binding.deleteIcon.visibility = View.VISIBLE
        binding.deleteIcon.setOnClickListener { onDeleteClick.invoke(imgUrl) }
      }

    }
  }

  override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
    // The URL is taken from the holder's bindingAdapterPosition, not from the position argument.
    val imgUrl = getItem(holder.bindingAdapterPosition)
    holder.bind(imgUrl)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
    val binding = ImageViewHolderBinding
      .inflate(LayoutInflater.from(parent.context), parent, false)
    return ImageViewHolder(binding, onItemClick, onDeleteClick)
  }

  /**
   * A string is both the identity and the content, so an entry whose URL changes counts as a
   * removal plus an insertion. An equal URL is never rebound for a content change.
   */
  class ImageDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(
      oldItem: String,
      newItem: String
    ): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(
      oldItem: String,
      newItem: String
    ): Boolean {
      return oldItem == newItem
    }
  }
}
