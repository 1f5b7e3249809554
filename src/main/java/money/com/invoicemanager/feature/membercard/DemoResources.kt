package money.com.invoicemanager.feature.membercard

import money.com.invoicemanager.R

/**
 * Images of the demo member cards shown before a barcode is bound; stores without their own card
 * art use the generic member-card image.
 */
internal object DemoImage {
    val px = R.drawable.img_new_carrier_px
    val cosmed = R.drawable.img_new_carrier_cosmed
    val watsons = R.drawable.img_new_carrier_generic_membercard
    val eslite = R.drawable.img_new_carrier_generic_membercard
    val muji = R.drawable.img_new_carrier_generic_membercard
    val ikea = R.drawable.img_new_carrier_generic_membercard
    val poya = R.drawable.img_new_carrier_poya
    val decathlon = R.drawable.img_new_carrier_generic_membercard
}

/** Store names of the demo member cards, used as the images' descriptions. */
internal object DemoText {
    val px = R.string.member_card_demo_px
    val cosmed = R.string.member_card_demo_cosmed
    val watsons = R.string.member_card_demo_watsons
    val eslite = R.string.member_card_demo_eslite
    val muji = R.string.member_card_demo_muji
    val ikea = R.string.member_card_demo_ikea
    val poya = R.string.member_card_demo_poya
    val decathlon = R.string.member_card_demo_decathlon
}
