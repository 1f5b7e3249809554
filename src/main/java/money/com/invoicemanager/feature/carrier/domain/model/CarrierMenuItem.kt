/*
 * Lists the carrier choices shown in a menu. Each entry except Other maps to a web tutorial, and
 * the image comes from that tutorial.
 */
package money.com.invoicemanager.feature.carrier.domain.model

import money.com.invoicemanager.R

enum class CarrierMenuItem(val displayName: String) {
    CrossBorder("跨境電商"),
    CreditCard("信用卡"),
    EasyCard("悠遊卡"),
    OpenPoint("OpenPoint"),

    FamilyMart("全家"),
    PX("全聯"),

    FoodPanda("foodpanda"),
    UberEats("UberEats"),
    Shopee("蝦皮"),

    Other("其他"),
    ;

    /**
     * Other has no tutorial, so it falls back to the generic "others" drawable.
     */
    val imageRes: Int
        get() = tutorial?.imageRes ?: R.drawable.img_new_carrier_others

    val tutorial: CarrierWebTutorial?
        get() = when (this) {
            CrossBorder -> CarrierWebTutorial.CrossBorder
            CreditCard -> CarrierWebTutorial.CreditCard
            EasyCard -> CarrierWebTutorial.EasyCard
            OpenPoint -> CarrierWebTutorial.OpenPoint
            FamilyMart -> CarrierWebTutorial.FamilyMart
            PX -> CarrierWebTutorial.PX
            FoodPanda -> CarrierWebTutorial.FoodPanda
            UberEats -> CarrierWebTutorial.UberEats
            Shopee -> CarrierWebTutorial.Shopee
            Other -> null
        }
}
