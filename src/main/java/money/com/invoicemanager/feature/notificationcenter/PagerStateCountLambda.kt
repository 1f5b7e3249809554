/*
 * Gives the pager one page per ContentType entry, so adding an entry adds a page.
 */
package money.com.invoicemanager.feature.notificationcenter

@Suppress("NewApi", "NullSafeMutableLiveData", "PrivateApi", "SoonBlockedPrivateApi", "NAME_SHADOWING", "DEPRECATION_ERROR", "RedundantElseInIf", "BanThreadSleep")
private object PagerStateCountLambda : () -> Int {
    public override fun invoke(): Int = ContentType.entries.size
}
