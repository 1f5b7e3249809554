/*
 * Lists the five hot map tutorial pages in order and maps each to its step image.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.annotation.DrawableRes
import money.com.invoicemanager.R

enum class HotMapTutorialPage {
    Page0, Page1, Page2, Page3, Page4;

    val next: HotMapTutorialPage?
        get() = values().getOrNull(values().indexOf(this) + 1)

    val hasNext: Boolean
        get() = this != values().last()

    val imgRes: Int
        @DrawableRes get() = when (this) {
            Page0 -> R.drawable.img_barcode_hotmap_tutorial_step0
            Page1 -> R.drawable.img_barcode_hotmap_tutorial_step1
            Page2 -> R.drawable.img_barcode_hotmap_tutorial_step2
            Page3 -> R.drawable.img_barcode_hotmap_tutorial_step3
            Page4 -> R.drawable.img_barcode_hotmap_tutorial_step4
        }
}
