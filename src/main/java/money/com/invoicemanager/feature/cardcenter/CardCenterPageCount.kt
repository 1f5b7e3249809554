/*
 * Reports the pager's page count as the number of CardCenterContentType entries.
 */
package money.com.invoicemanager.feature.cardcenter

internal object CardCenterPageCount : () -> Int {
    override fun invoke(): Int = CardCenterContentType.values().size
}
