/*
 * Builds the app's modal dialogs in Compose: a one-button dialog, and a two-button dialog in two
 * forms, one with a composable title slot and one with a plain-text title. Each dialog is a
 * Compose Dialog holding a vertical Column with a title, a caller-supplied content box and the
 * action buttons. The String overload of IMTwoOptionsDialog only builds a single-line centred Text
 * and forwards every other argument to the slot version, so layout changes made there reach both
 * forms. Visual defaults come from IMDialogDefaults, and button colours come from ThemeAccessor.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.core.designsystem.PreviewTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor

/**
 * Note that modifier is applied to the content Box, not to the dialog surface. dialogPadding
 * defaults to IMDialogDefaults.contentPadding and pads the whole surface, while contentPadding
 * defaults to IMDialogDefaults.actionsPadding and pads only the content box.
 */
@Composable
fun IMOneOptionDialog(
    title: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = IMDialogDefaults.backgroundColor,
    shape: Shape = IMDialogDefaults.shape,
    titleTextStyle: TextStyle = IMDialogDefaults.titleTextStyle,
    dialogPadding: PaddingValues = IMDialogDefaults.contentPadding,
    contentPadding: PaddingValues = IMDialogDefaults.actionsPadding,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable () -> Unit
) {
    // Dialog calls onDismissRequest on a back press or an outside tap. Clicking the button only
    // calls onButtonClick, so the caller must stop composing this dialog to hide it.
    Dialog(onDismissRequest = onDismissRequest) {
        // The background is drawn before the padding is applied, so the padding falls inside the
        // coloured shape rather than outside it.
        Column(
            Modifier
                .background(color = backgroundColor, shape = shape)
                .padding(dialogPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // The title is always centred and cut to one line with an ellipsis, whatever
            // contentAlignment says.
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleTextStyle
            )
            // Only this box follows contentAlignment. The caller's modifier is chained ahead of
            // the align and padding modifiers, so anything it sets, such as a size, applies before
            // them.
            Box(
                modifier = modifier.align(contentAlignment).padding(contentPadding),
            ) {
                content()
            }
            // The button has no width modifier of its own. Its filled colours come from the
            // theme's primary and onPrimary.
            Button(
                onClick = onButtonClick,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeAccessor.colors.primary,
                    contentColor = ThemeAccessor.colors.onPrimary
                ),
                contentPadding = IMDialogDefaults.iconPadding,
            ) {
                // Filling the width centres the label across the button's whole content area
                // instead of leaving it at its natural width.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = buttonText,
                    textAlign = TextAlign.Center,
                    style = AppTypography.button
                )
            }
        }
    }
}

/**
 * Renders the dialog inside PreviewTheme with no-op callbacks and empty content.
 */
@Preview
@Composable
fun IMOneOptionDialogPreview() {
    PreviewTheme(previewComposable = {
        IMOneOptionDialog(
            title = "Sample title",
            buttonText = "Sample button",
            onButtonClick = {},
            onDismissRequest = {}) {}
    })
}

/**
 * This overload is the one that actually draws the layout. Its title lambda runs with a
 * ColumnScope receiver, so a caller can use align on items inside the slot.
 */
@Composable
fun IMTwoOptionsDialog(
    title: @Composable ColumnScope.() -> Unit,
    leftButtonText: String,
    rightButtonText: String,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = IMDialogDefaults.backgroundColor,
    shape: Shape = IMDialogDefaults.shape,
    titleTextStyle: TextStyle = IMDialogDefaults.titleTextStyle,
    dialogPadding: PaddingValues = IMDialogDefaults.contentPadding,
    contentPadding: PaddingValues = IMDialogDefaults.actionsPadding,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            Modifier
                .background(color = backgroundColor, shape = shape)
                .padding(dialogPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // The title slot gets titleTextStyle as its default text style
            ProvideTextStyle(value = titleTextStyle) {
                title()
            }
            Box(
                modifier = modifier.align(contentAlignment).padding(contentPadding)
            ) {
                content()
            }
            // Both buttons carry weight(1f), so they split the row's width equally after the 16 dp
            // gap. For example, a 300 dp row gives each button 142 dp.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The left action is an outlined button with a 1 dp outline-coloured border on the
                // background colour. No shape is passed, so it keeps the OutlinedButton default,
                // while the right button is set to CircleShape.
                OutlinedButton(
                    onClick = onLeftButtonClick,
                    Modifier.weight(1f),
                    border = BorderStroke(1.dp, ThemeAccessor.colors.outline),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = ThemeAccessor.colors.background,
                        contentColor = ThemeAccessor.colors.primary
                    ),
                    contentPadding = IMDialogDefaults.iconPadding
                ) {
                    Text(
                        text = leftButtonText,
                        textAlign = TextAlign.Center,
                        style = AppTypography.button
                    )
                }
                // The right action uses the same filled primary styling as the single button in
                // IMOneOptionDialog.
                Button(
                    onClick = onRightButtonClick,
                    Modifier.weight(1f),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeAccessor.colors.primary,
                        contentColor = ThemeAccessor.colors.onPrimary
                    ),
                    contentPadding = IMDialogDefaults.iconPadding,
                ) {
                    Text(
                        text = rightButtonText,
                        textAlign = TextAlign.Center,
                        style = AppTypography.button
                    )
                }
            }
        }
    }
}

/**
 * This overload adapts a plain String title to the slot overload; all other parameters pass
 * through unchanged.
 */
@Composable
fun IMTwoOptionsDialog(
    title: String,
    leftButtonText: String,
    rightButtonText: String,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = IMDialogDefaults.backgroundColor,
    shape: Shape = IMDialogDefaults.shape,
    titleTextStyle: TextStyle = IMDialogDefaults.titleTextStyle,
    dialogPadding: PaddingValues = IMDialogDefaults.contentPadding,
    contentPadding: PaddingValues = IMDialogDefaults.actionsPadding,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable () -> Unit
) {
    // Inside the title lambda, align is available because the slot's receiver is ColumnScope.
    // titleTextStyle is set directly on this Text and is also forwarded, so the ProvideTextStyle
    // wrapper sets the same style again.
    IMTwoOptionsDialog(
        title = {
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleTextStyle
            )
        },
        leftButtonText = leftButtonText,
        rightButtonText = rightButtonText,
        onLeftButtonClick = onLeftButtonClick,
        onRightButtonClick = onRightButtonClick,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        backgroundColor = backgroundColor,
        shape = shape,
        titleTextStyle = titleTextStyle,
        dialogPadding = dialogPadding,
        contentPadding = contentPadding,
        contentAlignment = contentAlignment,
        content = content
    )
}

/**
 * Resolves to the String-title overload because title is a String. It is shown with empty content
 * and identical button labels.
 */
@Preview
@Composable
fun IMTwoOptionsDialogPreview() {
    PreviewTheme(previewComposable = {
        IMTwoOptionsDialog(
            title = "Sample title",
            leftButtonText = "Sample button",
            rightButtonText = "Sample button",
            onLeftButtonClick = {},
            onRightButtonClick = {},
            onDismissRequest = {}
        ) {}
    }
    )
}
