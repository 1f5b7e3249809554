/*
 * Holds three fixed composable lambdas, each built once as an object field: an empty l_2-scoped
 * block, a tinted dialog icon, and a ReviewDialog call with two null arguments and a no-op
 * callback.
 */
package money.com.invoicemanager.core.ui

import androidx.compose.foundation.layout.l_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ThemeAccessor

internal object ComposableSingletonsReviewDialogKt {
    val `lambda-1`: @Composable l_2.() -> Unit = {}
    /**
     * A null contentDescription marks the icon as decorative for accessibility, and its tint comes
     * from the theme.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppIcons.dialogIcon),
            contentDescription = null,
            tint = ThemeAccessor.colors.iconTint,
        )
    }
    val `lambda-3`: @Composable () -> Unit = {
        ReviewDialog(null, null, {})
    }
}
