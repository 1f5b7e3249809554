package money.com.invoicemanager.feature.prizematcher.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.feature.prizematcher.PrizeMatcherDrawableIds
import money.com.invoicemanager.feature.prizematcher.PrizeStrings

/**
 * Label shown inside the number picker's text button.
 */
internal val numberPickerTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(PrizeStrings.numberPickerLabel),
        style = AppTypography.buttonText
    )
}

/**
 * Icon shown inside the number picker's button.
 */
internal val numberPickerButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(PrizeMatcherDrawableIds.numberPickerIcon),
        contentDescription = null
    )
}

/**
 * Number picker with no-op callbacks, used for previewing.
 */
internal val numberPickerPreviewContent: @Composable () -> Unit = {
    NumberPicker(
        onNumberClick = {},
        onConfirm = {},
        onDismiss = {}
    )
}
