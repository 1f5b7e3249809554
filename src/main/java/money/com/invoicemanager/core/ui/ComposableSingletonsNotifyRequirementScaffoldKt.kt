/*
 * Holds two fixed composable lambdas, each created once as an object field and reused: a one-line
 * text label for a row, and a call to showNotifyRequirementSnackbar with a fixed message.
 */
package money.com.invoicemanager.core.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import money.com.invoicemanager.core.designsystem.typography

internal object ComposableSingletonsNotifyRequirementScaffoldKt {
    /**
     * The label's text comes from UiStringIds.firstStringId, is limited to one line, and is styled
     * with typography().c().
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(UiStringIds.firstStringId),
            maxLines = 1,
            style = typography().c(),
        )
    }
    /**
     * The second argument is a no-op lambda, so that callback does nothing here.
     */
    val `lambda-2`: @Composable () -> Unit = {
        showNotifyRequirementSnackbar(
            "\u8acb\u958b\u555f\u63a8\u64ad\u901a\u77e5\uff0c\u4ee5\u7372\u5f97\u6d3b\u52d5\u9032\u5ea6\u7684\u6700\u65b0\u72c0\u614b",
            {},
        )
    }
}
