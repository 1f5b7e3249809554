/*
 * Keeps composable lambdas as fields of two objects, so each UI piece is created once and reused.
 * The dialog group holds a 48dp icon, a period-confirmation dialog built from today's date and a
 * fixed invoice number with empty callbacks, and a keep-invoice alert with empty callbacks. The
 * scan-screen group holds a top-bar title, a navigation icon and an action label.
 */
package money.com.invoicemanager.feature.scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import designicons.AppIcons
import designstrings.AppStrings
import java.time.LocalDate
import money.com.invoicemanager.core.designsystem.appTypography

object `ComposableSingletons$DialogKt` {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ScanDrawables.dialogIcon),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        val now = LocalDate.now()
        val invoiceNumber = "ME06634385"
        ConfirmPeriodDialog(now, invoiceNumber, {}, {})
    }

    val `lambda-3`: @Composable () -> Unit = {
        KeepInvoiceAlertDialog({}, {})
    }
}

object `ComposableSingletons$ScanScreenKt` {
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(ScanStrings.title),
            style = appTypography.topBarTitle,
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        Icon(painterResource(AppIcons.navigationIcon()), null)
    }

    /**
     * This lambda has a RowScope receiver, unlike the others, so it can only be invoked inside a
     * row scope.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.actionLabel()),
            style = appTypography.textButton,
        )
    }
}
