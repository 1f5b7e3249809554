package money.com.invoicemanager.feature.scan

import money.com.invoicemanager.R

/** String resources of the scan screen. */
internal object ScanStrings {
    val title = R.string.scan_title
}
