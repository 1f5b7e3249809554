/*
 * Provides the fixed composable pieces of the invoice detail screen: a title, two icons, an
 * emphasized header, an empty-state message, and a preview. Each piece is a lambda stored once in
 * a val, so every read returns the same instance. The texts look up their strings through
 * stringResource with StringIds and take colors from ThemeAccessor, so they follow the current
 * locale and theme. The preview renders InvoiceDetailScreen with one DetailState.Shown that holds
 * a single item. That item is dated LocalDate.now(), so the shown date changes from day to day.
 * Its editItemBuilder answers false for every index and string.
 */
package money.com.invoicemanager.feature.invoicedetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import icons.AppIcons
import java.time.LocalDate
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.model.EInvoiceJson
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.defaultTypography

/**
 * Kotlin creates this object on first access, and all six vals are initialized at that point.
 */
internal object `ComposableSingletons$InvoiceDetailScreenKt` {

    /**
     * The stringResource lookup sits inside the lambda body because it can only run during
     * composition. The val initializer is not composable.
     */
    val `lambda-1`: @Composable () -> Unit = {
        val title = stringResource(StringIds.titleText)
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.m())
    }

    /**
     * With a null contentDescription, accessibility services announce nothing for this icon. The
     * same holds for the action icon.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Icon(painterResource(AppIcons.navigationIcon), contentDescription = null)
    }

    val `lambda-3`: @Composable () -> Unit = {
        Icon(painterResource(AppIcons.actionIcon), contentDescription = null)
    }

    /**
     * Unlike the title, this header sets an explicit text-emphasis color and an alignment, while
     * keeping the same 17 sp size.
     */
    val `lambda-4`: @Composable () -> Unit = {
        val header = stringResource(StringIds.headerText)
        Text(
            header,
            color = ThemeAccessor.colors.textEmphasis,
            fontSize = 17.sp,
            fontWeight = FontWeight.e(),
            textAlign = TextAlign.a()
        )
    }

    /**
     * Because of the ColumnScope receiver, this lambda can only be called from a Column-style
     * content slot. Its style comes from defaultTypography rather than a size given here.
     */
    val `lambda-5`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.emptyText),
            color = ThemeAccessor.colors.textHint,
            textAlign = TextAlign.a(),
            style = defaultTypography.h()
        )
    }

    // Preview of the detail screen with sample invoice data
    val `lambda-6`: @Composable () -> Unit = {
        InvoiceDetailScreen(
            isPreview = true,
            uiState = DetailState.Shown(
                memberName = "",
                invoiceTrackCode = "AB12345678",
                invoiceCode = "11204",
                results = listOf(
                    DetailItem(
                        mainState = null,
                        totalAmount = "148",
                        invoiceDate = LocalDate.now(),
                        sellerTitle = null,
                        sellerAddress = null,
                        sellerName = "全家便利商店股份有限公司板橋板名分公司",
                        carrierDisplayName = null,
                        carrier = "全家",
                        shoppingName = null,
                        shoppingTime = "09:03:40",
                        itemList = listOf(
                            EInvoiceJson.Detail(
                                code = "99999",
                                description = "生活泡沫綠茶330ml",
                                qty = "999",
                                price = "0",
                                amount = "99.99"
                            ),
                            EInvoiceJson.Detail(
                                code = "99999",
                                description = "魷餅",
                                qty = "999",
                                price = "0",
                                amount = "99.99"
                            ),
                            EInvoiceJson.Detail(
                                code = "49",
                                description = "水餃".repeat(16),
                                qty = "1",
                                price = "0",
                                amount = "49"
                            )
                        ),
                        randomCode = "/ABC1234",
                        invoiceType = InvoiceType.Printed,
                        prizeType = InvoicePrizeType.Normal.Special,
                        marks = null,
                        memo = null
                    )
                )
            ),
            editInvoiceInfo = {},
            editItemBuilder = { _: Int, _: String -> false }
        )
    }
}
