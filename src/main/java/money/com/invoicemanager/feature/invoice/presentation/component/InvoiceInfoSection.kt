/*
 * Renders two rows. The first row switches periods with the arrow callbacks around the formatted
 * period. The second row shows the count and total on the left, with a clickable draw result and
 * info icon on the right. It holds no state: every value and click comes from the caller.
 */
package money.com.invoicemanager.feature.invoice.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import money.com.invoicemanager.core.common.InvoicePeriod
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.prize.DrawStatus
import money.com.invoicemanager.feature.invoice.model.InvoicePrizeState
import money.com.invoicemanager.utils.DateUtils

/**
 * The period header of the invoice list: the period between its previous/next arrows, the invoice
 * count and total, and the draw result of the period (not drawn yet, prizes won, or the claim
 * period over). The info badge opens the spending analysis.
 */
@Composable
fun InvoiceInfoSection(
    invoiceCount: Int,
    totalExpenses: String,
    status: DrawStatus,
    prizeResult: InvoicePrizeState,
    invoicePeriod: InvoicePeriod,
    prizeCount: Int,
    onPreviousPeriodClick: () -> Unit,
    onNextPeriodClick: () -> Unit,
    onInfoBadgeClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier = modifier.fillMaxWidth()) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onPreviousPeriodClick) {
            // The second argument is the content description that accessibility services read out.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "上一期")
        }
        Text(
            text = DateUtils.formatPeriod(invoicePeriod.periodString),
            style = ThemeAccessor.typography.b16,
            color = ThemeAccessor.colors.onBackground,
        )
        IconButton(onClick = onNextPeriodClick) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "下一期")
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The total arrives already formatted as a String and is shown as it is, while the count
        // is printed straight from the Int.
        Text(
            text = "共 $invoiceCount 張，總金額 $totalExpenses 元",
            style = ThemeAccessor.typography.n14,
            color = ThemeAccessor.colors.onBackground,
        )
        // The click covers the whole result label and icon, not only the icon.
        Row(
            modifier = Modifier.clickable(onClick = onInfoBadgeClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checks run in order. An undrawn period wins over everything, a prize count above
            // zero wins over an expired claim period, and anything else reads as no prize. For
            // example, prizeCount 2 with prizeResult Expired still shows the won count.
            Text(
                text = when {
                    status == DrawStatus.NotYet -> "未開獎"
                    prizeCount > 0 -> "中獎 $prizeCount 張"
                    prizeResult == InvoicePrizeState.Expired -> "已過領獎期限"
                    else -> "未中獎"
                },
                style = ThemeAccessor.typography.n14,
                color = ThemeAccessor.colors.primary,
            )
            // Tinted with the same primary color as the label, so the two read as one control.
            Icon(Icons.Default.Info, "消費分析", tint = ThemeAccessor.colors.primary)
        }
    }
}
