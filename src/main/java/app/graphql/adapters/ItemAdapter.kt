/*
 * RecyclerView adapter that shows MemberInfo rows inflated from ItemInvoiceDetailBinding. Each
 * created row gets a click handler, which maps the holder back to its item and passes the item to
 * the listener registered through setOnItemClickListener. Rows are read from itemList, which can
 * be replaced and then shown with refresh.
 */
package app.graphql.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInvoiceDetailBinding
import app.invoice.MemberInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ItemAdapter(context: Context, mItemList: List<MemberInfo>) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    /**
     * Both onBindViewHolder and getItemCount read this list. After a new list is assigned, refresh
     * must be called before the view shows it.
     */
    var itemList: List<MemberInfo> = mItemList
    private var onItemClickListener: ((MemberInfo) -> Unit)? = null
    private val mutableItems =
        MutableStateFlow<List<MemberInfo>>(mItemList.toList())
    private val items = mutableItems.asStateFlow()
    class ItemViewHolder(val binding: ItemInvoiceDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val amountView: TextView get() = binding.amountView
        val priceView: TextView get() = binding.priceView
        val nameView: TextView get() = binding.nameView
        val quantityView: TextView get() = binding.quantityView
    }

    fun onItemClick(holder: ItemViewHolder, view: View) {
        // adapterPosition can be NO_POSITION (-1) while a row is being removed or laid out.
        // getOrNull then returns null, and the click is ignored.
        val currentObject = itemList.getOrNull(holder.adapterPosition) ?: return
        onItemClickListener?.let { it(currentObject) }

    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentObject = itemList.getOrNull(position) ?: return
        // type goes into priceView and description into amountView through bindText, which shrinks
        // long text. name and url are set directly, at the layout's text size.
        bindText(holder.priceView,currentObject.type)
        bindText(holder.amountView,currentObject.description)
        holder.nameView.text = currentObject.name
        holder.quantityView.text = currentObject.url
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {

        val vh = ItemViewHolder(
            ItemInvoiceDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // The handler is attached once per created holder and looks up the position only when
        // clicked, so it stays correct when the holder is reused for another row.
        vh.binding.root.setOnClickListener { onItemClick(vh, it) }
        return vh


    }
    /** Shows the list again after its rows were replaced. */
    fun refresh() {
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((MemberInfo) -> Unit)?) {
        onItemClickListener = listener
    }

    // Longer values get a smaller text size so they fit.
    fun bindText(tv: TextView, txt: String) {
        // For example, "1234567" has 7 characters and gets 13sp, while "123456" has 6 and keeps
        // 15sp.
        tv.textSize = if (txt.length > 6) 13f else 15f
        tv.text = txt
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
