/*
 * Orders the six carrier tutorial steps, maps each step to its image, and moves forward one page
 * at a time in declaration order.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import money.com.invoicemanager.R

enum class CarrierTutorialPage {
    Page0,
    Page1,
    Page2,
    Page3,
    Page4,
    Page5,
    ;

    /**
     * This is false only for Page5, which matches next returning null, so either check can end a
     * forward walk through the pages.
     */
    val hasNext: Boolean get() = (this != entries.last())

    val imgRes: Int
        get() = when (this) {
            Page0 -> R.drawable.img_carrier_tutorial_step0
            Page1 -> R.drawable.img_carrier_tutorial_step1
            Page2 -> R.drawable.img_carrier_tutorial_step2
            Page3 -> R.drawable.img_carrier_tutorial_step3
            Page4 -> R.drawable.img_carrier_tutorial_step4
            Page5 -> R.drawable.img_carrier_tutorial_step5
        }

    // Null on the last page.
    val next: CarrierTutorialPage? get() {
        val indexOf: Int = entries.indexOf(this)
        return entries.getOrNull(index = indexOf + 1)
    }
}
