/*
 * Holds one composable lambda, created once with the object, that draws the waiting icon tinted
 * with swatch1.
 */
package money.com.invoicemanager.feature.main

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.swatch1

internal object MatchPrizeWaitingDialogSingletons {
    /**
     * A null contentDescription marks the icon as decorative for accessibility services, and as a
     * stored val every caller gets the same lambda instance.
     */
    val dialogIconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(AppIcons.waitingIcon),
                contentDescription = null,
                tint = swatch1,
            )
        }
}
