/*
 * Lists fixed cards as enum constants, each pairing an image resource id with a text resource id
 * taken from DemoImage and DemoText.
 */
package money.com.invoicemanager.feature.membercard

internal enum class DemoMemberCard(
    val imgResId: Int,
    val textResId: Int
) {
    PX(DemoImage.px, DemoText.px),
    COSMED(DemoImage.cosmed, DemoText.cosmed),
    WATSONS(DemoImage.watsons, DemoText.watsons),
    ESLITE(DemoImage.eslite, DemoText.eslite),
    MUJI(DemoImage.muji, DemoText.muji),
    IKEA(DemoImage.ikea, DemoText.ikea),
    POYA(DemoImage.poya, DemoText.poya),
    DECATHLON(DemoImage.decathlon, DemoText.decathlon)
}
