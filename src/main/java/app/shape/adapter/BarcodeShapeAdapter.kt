/*
 * Shows animal-themed barcode styles as rows. Each row draws the shared carrier barcode in the
 * animal's tint, shows the animal icon, highlights the frame when selected and shows a lock label
 * for locked styles. DiffUtil compares type, selection and lock state to decide rebinds, and taps
 * on a row's rootAlias go to the adapter's onItemClick callback.
 */
package app.shape.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderBarcodeShapeAnimalBinding
import app.invoice.CarrierSingleton
import com.google.zxing.BarcodeFormat
import compat.ColorHelper
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.shape.model.BarcodeShape
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType
import money.com.invoicemanager.utils.BarcodeUtils

class BarcodeShapeAdapter(
    private val onItemClick: (BarcodeShape) -> Unit,
) : ListAdapter<BarcodeShape, BarcodeShapeAdapter.ShapeViewHolder>(BarcodeShapeDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeShapeAdapter.ShapeViewHolder {
        return ShapeViewHolder(
            ViewHolderBarcodeShapeAnimalBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
        // Reads the item at the holder's bindingAdapterPosition instead of using the position
        // argument.
        holder.bind(getItem(holder.bindingAdapterPosition), onItemClick)
    }
    class BarcodeShapeDiffCallback : DiffUtil.ItemCallback<BarcodeShape>() {
        override fun areItemsTheSame(oldItem: BarcodeShape, newItem: BarcodeShape): Boolean {
            // Item identity rests on BarcodeShape's equals, so how old and new rows are paired
            // depends on that method.
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: BarcodeShape, newItem: BarcodeShape): Boolean {
            // isLocked is compared as well, because bindBarcode sets the lock label from it, so
            // locking or unlocking a matched item rebinds the row.
            return oldItem.type == newItem.type &&
                    oldItem.isSelected == newItem.isSelected &&
                    oldItem.isLocked == newItem.isLocked
        }
    }
    class ShapeViewHolder(
        private val binding: ViewHolderBarcodeShapeAnimalBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(barcodeShape: BarcodeShape, onItemClick: (BarcodeShape) -> Unit) {
            val context = binding.root.context
            // bind root alias background
            binding.rootAlias.setBackgroundResource(
                if (barcodeShape.isSelected) {
                    R.drawable.act_set_barcode_shape_selected
                } else {
                    R.drawable.act_set_barcode_shape_not_selected
                }
            )
            // bind root alias click action
            binding.rootAlias.setOnClickListener { view ->
                onItemClicked(onItemClick, barcodeShape, view)
            }
            // bind barcode shape type and color
            val color = when (barcodeShape.type) {
                // Each listed type sets its own icon and returns its tint: PIG, for example, gives
                // the icon barcode_bg_pig and the color barcode_bg_pig_color. A type not listed
                // returns from bind at the else branch, so bindBarcode does not run for that row.
                BarcodeShapeType.PIG -> {
                    binding.animalIcon.setImageResource(R.drawable.barcode_bg_pig)
                    ColorHelper.getColor(context, R.color.barcode_bg_pig_color)
                }

                BarcodeShapeType.COW -> {
                    binding.animalIcon.setImageResource(R.drawable.barcode_bg_cow)
                    ColorHelper.getColor(context, R.color.barcode_bg_cow_color)
                }

                BarcodeShapeType.SHEEP -> {
                    binding.animalIcon.setImageResource(R.drawable.barcode_bg_sheep)
                    ColorHelper.getColor(context, R.color.barcode_bg_sheep_color)
                }

                BarcodeShapeType.HIPPO -> {
                    binding.animalIcon.setImageResource(R.drawable.barcode_bg_hippo)
                    ColorHelper.getColor(context, R.color.barcode_bg_hippo_color)
                }

                BarcodeShapeType.KOALA -> {
                    binding.animalIcon.setImageResource(R.drawable.barcode_bg_koala)
                    ColorHelper.getColor(context, R.color.barcode_bg_koala_color)
                }

                BarcodeShapeType.DOG -> {
                    binding.animalIcon.setImageResource(R.drawable.barcode_bg_dog)
                    ColorHelper.getColor(context, R.color.barcode_bg_dog_color)
                }
                else -> return
            }
            // bind barcode image icon
            bindBarcode(color, barcodeShape)

        }
        /**
         * Draws the CarrierSingleton barcode as CODE_39 at 976 by 208 pixels in the given tint, so
         * rows differ only in color, then shows or hides the lock label from isLocked.
         */
        private fun bindBarcode(color: Int, shape: BarcodeShape) {
            val barcodeString = CarrierSingleton.getInstance().barcode
            val bitmap = BarcodeUtils.renderBarcode(
                barcodeString,
                BarcodeFormat.CODE_39,
                976,
                208,
                color
            )
            // Set the bitmap to the ImageView
            binding.barcodeIcon.setImageBitmap(bitmap)
            // Show the lock view only for locked shapes
            binding.lockText.visibility = if (shape.isLocked) View.VISIBLE else View.GONE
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
