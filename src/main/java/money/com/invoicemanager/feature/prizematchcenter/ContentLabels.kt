package money.com.invoicemanager.feature.prizematchcenter

import money.com.invoicemanager.R

/**
 * The string resources of the prize-match center's title and its three tabs.
 */
internal object ContentLabels {
    val titleRes: Int = R.string.prize_match_center_title
    val scanText: Int = R.string.prize_match_center_tab_scan
    val numberText: Int = R.string.prize_match_center_tab_number
    val matcherText: Int = R.string.prize_match_center_tab_matcher
}
