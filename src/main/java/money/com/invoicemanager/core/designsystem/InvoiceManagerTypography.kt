/*
 * Holds fourteen text styles, each defaulting to TextStyle.Default, and exposes role-named getters
 * that map bottom-bar labels and first-run balloons onto those styles.
 */
package money.com.invoicemanager.core.designsystem

import androidx.compose.ui.text.TextStyle

/**
 * As a data class it supports copy(), which can override chosen styles while the rest keep
 * TextStyle.Default.
 */
data class InvoiceManagerTypography(
    val b10: TextStyle = TextStyle.Default,
    val b12: TextStyle = TextStyle.Default,
    val b14: TextStyle = TextStyle.Default,
    val b16: TextStyle = TextStyle.Default,
    val b20: TextStyle = TextStyle.Default,
    val b24: TextStyle = TextStyle.Default,
    val n10: TextStyle = TextStyle.Default,
    val n12: TextStyle = TextStyle.Default,
    val n14: TextStyle = TextStyle.Default,
    val n16: TextStyle = TextStyle.Default,
    val n20: TextStyle = TextStyle.Default,
    val n24: TextStyle = TextStyle.Default,
    val n32: TextStyle = TextStyle.Default,
    val n36: TextStyle = TextStyle.Default,
) {
    /** Bottom-bar tab labels: bold when the tab is selected. */
    val selectedLabelStyle: TextStyle get() = b10
    /**
     * These getters are computed, so they read the current field each time; a copy with a new n10
     * changes this label too.
     */
    val unselectedLabelStyle: TextStyle get() = n10

    /** First-run tab balloons: title and subtitle. */
    val balloonTitle: TextStyle get() = b14
    /**
     * Subtitles and unselected labels use the n-prefixed fields, while titles and selected labels
     * use the b-prefixed ones.
     */
    val balloonSubtitle: TextStyle get() = n12
}
