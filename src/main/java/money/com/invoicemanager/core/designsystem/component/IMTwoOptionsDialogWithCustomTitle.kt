package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * A two-button dialog whose title is a composable slot (topTitle, then customTitle). title and
 * message are the labels of the left (primary) and right (secondary) buttons.
 */
@Composable
fun IMTwoOptionsDialogWithCustomTitle(
    customTitle: @Composable () -> Unit,
    title: String,
    message: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onDismissRequest: () -> Unit,
    containerPadding: PaddingValues = IMDialogDefaults.contentPadding,
    topTitle: @Composable ColumnScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    IMTwoOptionsDialog(
        title = {
            topTitle()
            customTitle()
        },
        leftButtonText = title,
        rightButtonText = message,
        onLeftButtonClick = onPrimaryClick,
        onRightButtonClick = onSecondaryClick,
        onDismissRequest = onDismissRequest,
        dialogPadding = containerPadding,
        content = content,
    )
}
