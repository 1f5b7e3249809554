/*
 * Holds prebuilt composable lambdas as fields of a nested object, so each slot content is created
 * once and the same instance is reused wherever it is referenced. Six of the nine draw icons from
 * AppIcons resource ids, two show text and one is an empty column body. None takes parameters; the
 * text and tinted icon read typography and colors from the theme when composed.
 */
package money.com.invoicemanager.feature.invoice.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.typography

/**
 * Composable lambdas of the invoice list screen, held as singletons.
 */
internal object ComposableSingletons {

    /**
     * Fields are named only by position, so the comment on each field is the guide to which slot
     * it fills.
     */
    object InvoiceListScreenKt {
        /**
         * Sized to 24 dp; every icon here passes a null contentDescription, so accessibility
         * services treat it as decorative.
         */
        val `lambda-1`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = AppIcons.getToolbarIcon()),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

        /**
         * Same 24 dp sizing as lambda-1, but drawing the secondary toolbar icon.
         */
        val `lambda-2`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = AppIcons.getToolbarSecondaryIcon()),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

        /**
         * Has no size modifier, so Icon falls back to its own default size.
         */
        val `lambda-3`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = AppIcons.getMenuIcon()),
                contentDescription = null
            )
        }

        // Placeholder of the search field
        val `lambda-4`: @Composable () -> Unit = {
            Text(
                text = "搜尋發票品項/店名",
                fontSize = 16.sp
            )
        }

        val `lambda-5`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = AppIcons.getSearchIcon()),
                contentDescription = null
            )
        }

        /**
         * Same trailing icon as lambda-9, but unsized and with the default tint.
         */
        val `lambda-6`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = AppIcons.getTrailingIcon()),
                contentDescription = null
            )
        }

        // Label of the scan button
        val `lambda-7`: @Composable RowScope.() -> Unit = {
            Text(
                text = "掃描發票",
                style = typography().labelLarge
            )
        }

        // Empty extra content of IMTwoOptionsDialog
        val `lambda-8`: @Composable ColumnScope.() -> Unit = {}

        /**
         * Smaller 16 dp variant of the trailing icon, tinted with the theme's primary color
         * instead of the ambient content color.
         */
        val `lambda-9`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = AppIcons.getTrailingIcon()),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ThemeAccessor.colors.primary
            )
        }
    }
}
