/*
 * Shows the barcode background choices as rows that each draw the shared carrier barcode in a
 * default tint, inside a frame that is highlighted when the row is selected. Lists go in through
 * ListAdapter, DiffUtil decides which rows to rebind, and each holder forwards taps on its
 * container to the adapter's onItemClick callback.
 */
package app.shape.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BarcodeShapeHolderBinding
import app.invoice.CarrierSingleton
import com.google.zxing.BarcodeFormat
import compat.ColorHelper
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.shape.model.BarcodeShape
import money.com.invoicemanager.utils.BarcodeUtils

class BarcodeBackgroundAdapter(
    private val onItemClick: (BarcodeShape) -> Unit,
) : ListAdapter<BarcodeShape, BarcodeBackgroundAdapter.BackgroundViewHolder>(BarcodeBackgroundDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeBackgroundAdapter.BackgroundViewHolder {
        return BackgroundViewHolder(
            BarcodeShapeHolderBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        // Reads the item at the holder's bindingAdapterPosition instead of using the position
        // argument.
        holder.bind(getItem(holder.bindingAdapterPosition), onItemClick)
    }
   class  BarcodeBackgroundDiffCallback : DiffUtil.ItemCallback<BarcodeShape>() {
        override fun areItemsTheSame(oldItem: BarcodeShape, newItem: BarcodeShape): Boolean {
            // Item identity rests on BarcodeShape's equals, so how old and new rows are paired
            // depends on that method.
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: BarcodeShape, newItem: BarcodeShape): Boolean {
            // Only type and isSelected are compared, so a change to any other field of a matched
            // item does not rebind the row.
            return  oldItem.type == newItem.type &&
                    oldItem.isSelected == newItem.isSelected
        }
    }
    class BackgroundViewHolder(
        private val binding: BarcodeShapeHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(barcodeShape: BarcodeShape, onItemClick: (BarcodeShape) -> Unit) {
            binding.container.setBackgroundResource(
                if (barcodeShape.isSelected) {
                    R.drawable.act_set_barcode_shape_selected
                } else {
                    R.drawable.act_set_barcode_shape_not_selected
                }
            )
            val context = binding.root.context
            // bind container click action
            binding.container.setOnClickListener { view ->
                onItemClicked(onItemClick, barcodeShape, view)
            }
            // bind barcode image icon
            val barcodeString = CarrierSingleton.getInstance().barcode
            val color = ColorHelper.getColor(context, R.color.barcode_bg_default_color)
            // The string comes from CarrierSingleton, not from the item, so every row shows the
            // same code, drawn as CODE_39 at 976 by 208 pixels. Only the frame differs between
            // rows.
            val bitmap = BarcodeUtils.renderBarcode(
                barcodeString,
                BarcodeFormat.CODE_39,
                976,
                208,
                color
            )
            // Set the bitmap to the ImageView
            binding.iVBarcode.setImageBitmap(bitmap)

        }
        companion object {
            private fun onItemClicked(
                onItemClick: (BarcodeShape) -> Unit, barcodeShape: BarcodeShape?, view: View?
            ) {
                // bind always passes the non-null shape it captured, so this assertion holds for
                // that caller.
                onItemClick(barcodeShape!!)
            }
        }

    }
}
