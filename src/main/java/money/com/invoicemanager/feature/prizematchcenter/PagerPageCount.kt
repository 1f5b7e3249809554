package money.com.invoicemanager.feature.prizematchcenter

// Supplies the pager with one page per content type.
internal object PagerPageCount : () -> Int {
    /**
     * One page per ContentType entry. A new entry without its own branch renders as an empty page.
     */
    override fun invoke(): Int = ContentType.values().size
}
