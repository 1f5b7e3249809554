/*
 * Immutable barcode-shape state (a shape type plus selected and locked flags) that can be passed
 * through Android Parcels. writeToParcel and BarcodeShapeCreator must write and read the same
 * fields in the same order.
 */
package money.com.invoicemanager.ui.shape.model

import android.os.Parcel
import android.os.Parcelable

data class BarcodeShape(
    val type: BarcodeShapeType,
    val isSelected: Boolean = false,
    val isLocked: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeShape> = BarcodeShapeCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(type.name)
        writeInt(if (isSelected) 1 else 0)
        writeInt(if (isLocked) 1 else 0)
    }

    class BarcodeShapeCreator : Parcelable.Creator<BarcodeShape> {
        /**
         * Reads fields back in the exact order writeToParcel wrote them: the enum name, then two
         * ints where any nonzero value means true. A null or unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeShape = parcel.run {
            BarcodeShape(
                type = BarcodeShapeType.valueOf(readString()!!),
                isSelected = readInt() != 0,
                isLocked = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BarcodeShape?> = arrayOfNulls(size)
    }
}
