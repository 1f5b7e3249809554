/*
 * Builds the scan feature's Compose dialogs. ConfirmPeriodDialog derives two candidate periods
 * from the invoice date: the date's own period and the period two months later. It shows both as
 * buttons and passes the chosen one to onPeriodSelected as the string from toTaiwanPeriodString.
 * KeepInvoiceAlertDialog shows a warning image above a close button. Both hand onDismissRequest to
 * Dialog, so a back press or an outside tap goes there, and each has an IMTheme-wrapped preview.
 */
package money.com.invoicemanager.feature.scan

import money.com.invoicemanager.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.swatch1
import java.time.LocalDate

@Composable
fun ConfirmPeriodDialog(invoiceDate: LocalDate, invoiceNum: String, onPeriodSelected: (String) -> Unit, onDismissRequest: () -> Unit) {
    // The button labels are computed once per composition from the same dates that the button
    // clicks convert, so each label matches the value its button sends.
    val decorativeText = invoiceDate.getDecorativePeriodText()
    // LocalDate.plusMonths keeps the day but clamps it to the target month's length: 2023-06-15
    // becomes 2023-08-15, and 2023-12-31 becomes 2024-02-29.
    val nextDecorativeText = invoiceDate.plusMonths(2).getDecorativePeriodText()
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The background is applied before the padding, so the rounded surface also covers the
        // 12dp side padding.
        Column(
            modifier = Modifier.fillMaxWidth().background(ThemeAccessor.colors.surface, RoundedCornerShape(8.dp)).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.period_label),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 12.dp),
                color = ThemeAccessor.colors.onSurface,
                fontSize = 16.sp,
            )
            // The string resource receives three format arguments in this order: the current
            // period, the next period, then the invoice number. Changing the order changes which
            // value fills each placeholder.
            Text(
                text = stringResource(R.string.formatted_label, decorativeText, nextDecorativeText, invoiceNum),
                color = ThemeAccessor.colors.onSurface,
                fontSize = 14.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                // Sends the period string for invoiceDate itself, which is the same date used to
                // build decorativeText.
                TextButton(
                    onClick = { onPeriodSelected(invoiceDate.toTaiwanPeriodString()) } ,
                    modifier = Modifier,
                    colors = ButtonDefaults.textButtonColors(containerColor = ThemeAccessor.colors.surface, contentColor = ThemeAccessor.colors.primary),
                    content = {
                        Text(
                            text = decorativeText,
                            fontSize = 14.sp,
                        )
                    })
                // Recomputes the two-month shift inside the lambda; it must stay in step with the
                // date behind nextDecorativeText, or the label and the sent period will differ.
                TextButton(
                    onClick = { onPeriodSelected(invoiceDate.plusMonths(2).toTaiwanPeriodString()) } ,
                    modifier = Modifier.padding(start = 4.dp),
                    colors = ButtonDefaults.textButtonColors(containerColor = ThemeAccessor.colors.surface, contentColor = ThemeAccessor.colors.primary),

                    content = {
                        Text(
                            text = nextDecorativeText,
                            fontSize = 14.sp,
                        )
                    })
            }
        }
    }
}

@Preview
@Composable
fun ConfirmPeriodDialogPreview() {
    IMTheme {
        // With 2023-06-15, the two buttons come from 2023-06-15 and 2023-08-15.
        ConfirmPeriodDialog(
            LocalDate.of(2023, 6, 15),
            "AA12345678",
            {},
            {})
    }
}

@Composable
fun KeepInvoiceAlertDialog(onClose: () -> Unit, onDismissRequest: () -> Unit) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // This Column sets no background or size, so the image and button show without a surface
        // behind them.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services skip the image.
            Image(
                painter = painterResource(R.drawable.warning_icon),
                contentDescription = null,
            )
            // Tapping this button calls only onClose; onDismissRequest runs only for dismissals
            // handled by Dialog, so callers that close the dialog must handle both callbacks.
            IconButton(
                onClick = onClose,
                modifier = Modifier,
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Gray,
                    contentColor = swatch1
                ),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.close_icon),
                        contentDescription = "close",
                        modifier = Modifier.size(12.dp)
                    )
                }
            )
        }
    }
}

@Preview
@Composable
fun KeepInvoiceAlertDialogPreview() {
    IMTheme {
        KeepInvoiceAlertDialog(
            {},
            {}
        )
    }
}
