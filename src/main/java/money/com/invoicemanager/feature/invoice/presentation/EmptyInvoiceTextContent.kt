/*
 * Draws the empty-list message inside a box scope. The text is chosen from isFilterResult, the
 * color comes from ThemeAccessor and the style from appTypography. The State value is read during
 * composition, so a change in it makes this content compose again with the other text.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.foundation.layout.l_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.appTypography

/**
 * 空白發票文字區塊
 */
internal class EmptyInvoiceTextContent(
    private val isFilterResult: State<Boolean>
) : Function3<l_2, Composer, Int, Unit> {
    override fun invoke(
        boxScope: l_2,
        composer: Composer,
        changed: Int
    ) {
        // This uses the same skip rule as the scan button: changed = 0x10 with a skipping composer
        // keeps the previous text.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1659002949, changed, -1,
                    "money.com.invoicemanager.feature.invoice.presentation.InvoiceListContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InvoiceListScreen.kt:414)"
                )
            }
            // A true isFilterResult selects "尚無發票" and a false one selects "本期尚無發票". The zeros and
            // nulls between the color and the style are positional placeholders.
            TextKt.c(
                if (isFilterResult.value) "尚無發票" else "本期尚無發票",
                null,
                ThemeAccessor.getColors(composer, ThemeAccessor.`$stable`).d(),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                appTypography.h(),
                composer, 0, 0, 65530
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
