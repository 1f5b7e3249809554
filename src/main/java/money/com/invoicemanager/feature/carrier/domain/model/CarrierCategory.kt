/*
 * Lists the carrier categories, each paired with a Chinese label for display.
 */
package money.com.invoicemanager.feature.carrier.domain.model

enum class CarrierCategory(val displayName: String) {
    Store("實體店鋪"),
    Online("線上購物"),
    TicketPass("電子票證"),
    RentShare("租借服務"),
    Telecommunication("電信通訊"),
}
