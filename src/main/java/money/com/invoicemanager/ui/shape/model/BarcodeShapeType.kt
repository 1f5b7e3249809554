/*
 * Lists the barcode shape styles and maps each one to an icon drawable, a background drawable, a
 * color resource and a Compose background color, with DEFAULT as the plain style that has no
 * drawables.
 */
package money.com.invoicemanager.ui.shape.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.R

/**
 * typeCode is a fixed integer per constant, equal to its ordinal in the current declaration order.
 */
enum class BarcodeShapeType(val typeCode: Int) {
    DEFAULT(0),
    PIG(1),
    COW(2),
    SHEEP(3),
    HIPPO(4),
    KOALA(5),
    DOG(6);

    @get:DrawableRes
    val iconDrawableRes: Int?
        get() = when (this) {
            // DEFAULT has no icon, so any reader of this property must handle null.
            DEFAULT -> null
            PIG -> R.drawable.barcode_icon_pig
            COW -> R.drawable.barcode_icon_cow
            SHEEP -> R.drawable.barcode_icon_sheep
            HIPPO -> R.drawable.barcode_icon_hippo
            KOALA -> R.drawable.barcode_icon_koala
            DOG -> R.drawable.barcode_icon_dog
        }

    @get:DrawableRes
    val drawableRes: Int?
        get() = when (this) {
            // Also null for DEFAULT; colorRes is the only resource property here that is never
            // null.
            DEFAULT -> null
            PIG -> R.drawable.barcode_bg_pig
            COW -> R.drawable.barcode_bg_cow
            SHEEP -> R.drawable.barcode_bg_sheep
            HIPPO -> R.drawable.barcode_bg_hippo
            KOALA -> R.drawable.barcode_bg_koala
            DOG -> R.drawable.barcode_bg_dog
        }

    @get:ColorRes
    val colorRes: Int
        get() = when (this) {
            DEFAULT -> R.color.barcode_bg_default_color
            PIG -> R.color.barcode_bg_pig_color
            COW -> R.color.barcode_bg_cow_color
            SHEEP -> R.color.barcode_bg_sheep_color
            HIPPO -> R.color.barcode_bg_hippo_color
            KOALA -> R.color.barcode_bg_koala_color
            DOG -> R.color.barcode_bg_dog_color
        }

    val isDefault: Boolean
        get() = this == DEFAULT

    val backgroundColor: Color
        @Composable
        get() = when (this) {
            DEFAULT -> Color.Unspecified
            PIG -> Color(0xFFFBD4D9)
            COW, SHEEP -> Color(0xFFEBDAC6)
            HIPPO -> Color(0xFFC6ECFD)
            KOALA -> Color(0xFFDDD4C4)
            DOG -> Color(0xFFFFE3A3)
        }
}
