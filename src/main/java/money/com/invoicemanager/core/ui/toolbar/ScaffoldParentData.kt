/*
 * Mutable holder for an optional child alignment; null means none was set.
 */
package money.com.invoicemanager.core.ui.toolbar

import androidx.compose.ui.Alignment

data class ScaffoldParentData(
    var alignment: Alignment? = null,
)
