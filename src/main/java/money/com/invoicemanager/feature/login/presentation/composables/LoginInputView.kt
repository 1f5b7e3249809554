package money.com.invoicemanager.feature.login.presentation.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.base.presentation.Gray04
import money.com.invoicemanager.base.presentation.Red01
import money.com.invoicemanager.base.presentation.textCursor
import money.com.invoicemanager.base.presentation.composables.DenseTextField

/**
 * Builds a labelled, pill-shaped input: a title row above, the field itself, and an optional error
 * line below. Everything about the field is passed through to LoginTextFieldGroup. The caller owns
 * the text and receives every edit through onTextValueChange.
 */
@Composable
fun LoginInputView(
    modifier: Modifier = Modifier,
    upperTitle: String,
    text: String,
    placeHolder: String,
    singleLine: Boolean = true,
    isUserInputEnabled: Boolean,
    isPassword: Boolean = false,
    isPasswordVisible: Boolean = false,
    trailingTitle: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    onTextValueChange: (TextFieldValue) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    Column(modifier = modifier) {
        // Spacers of 8dp on each side keep the title and the trailing title inset from the pill's
        // rounded ends.
        Row {
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = upperTitle)
            // The weighted spacer takes the leftover width, so trailingTitle sits at the far end
            // of the row; when it is null, the row just ends with the spacer.
            Spacer(modifier = Modifier.weight(1f, true))
            trailingTitle?.invoke()
            Spacer(modifier = Modifier.width(8.dp))
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row {
            // The error state only changes the border colour here; the message line below needs
            // its own check.
            val borderColor = if (isError) Color.Red01 else Color.Gray04
            // At a fixed 48dp height, RoundedCornerShape(50) means a 50 percent corner radius,
            // which is 24dp, so both ends are fully round.
            LoginTextFieldGroup(
                modifier = Modifier
                    .height(48.dp)
                    .border(
                        1.dp,
                        borderColor,
                        RoundedCornerShape(50)
                    ),
                text = text,
                placeHolder = placeHolder,
                singleLine = singleLine,
                isUserInputEnabled = isUserInputEnabled,
                isPassword = isPassword,
                isPasswordVisible = isPasswordVisible,
                paddingLeadingIconEnd = 15.dp,
                paddingTrailingIconStart = 15.dp,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                onTextValueChange = onTextValueChange,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions
            )
        }
        // Both conditions must hold, so isError with a null errorMessage recolours the border but
        // adds no text line.
        if (isError && errorMessage != null) {
            Text(
                text = errorMessage,
                color = Color.Red01,
                fontSize = 14.sp
            )
        }
    }
}


/**
 * Hosts a DenseTextField that keeps its own TextFieldValue, which holds the text plus the cursor
 * and selection. The text still follows the `text` parameter, so cursor moves survive
 * recompositions, and the caller sees each edit through onTextValueChange.
 */
@Composable
fun LoginTextFieldGroup(
    modifier: Modifier = Modifier,
    text: String,
    placeHolder: String,
    singleLine: Boolean,
    isUserInputEnabled: Boolean,
    isPassword: Boolean = false,
    isPasswordVisible: Boolean = false,
    paddingLeadingIconEnd: Dp = 0.dp,
    paddingTrailingIconStart: Dp = 0.dp,
    leadingIcon: (@Composable (() -> Unit))? = null,
    trailingIcon: (@Composable (() -> Unit))? = null,
    onTextValueChange: (TextFieldValue) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // It is remembered with no key, so the same MutableState holder lives for as long as this
    // composable stays in the composition. Only the first `text` seeds it.
    val mutableTextValueState by remember {
        derivedStateOf { mutableStateOf(TextFieldValue(text)) }
    }
    // Keeps the current selection while taking over text changes from the caller
    var value by remember(text) {
        // This block runs again only when `text` changes. It writes the new text into the shared
        // holder with copy, so the existing selection is carried over. For example, if the caller
        // turns "abc" into "abcd" while the cursor is at 3, the cursor stays at 3. The block
        // returns the same holder, so `value` reads and writes that one state.
        mutableTextValueState.apply { this.value = this.value.copy(text = text) }
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two paddings inset the text field from the pill border; LoginInputView passes 15dp
        // for each.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = paddingLeadingIconEnd, end = paddingTrailingIconStart),
            contentAlignment = Alignment.CenterStart
        ) {
            // The local value is updated before the callback, so typing and cursor moves show at
            // once. This matters for changes that touch only the selection, because those never
            // alter `text` and so never rerun the remember(text) block.
            DenseTextField(
                value = value,
                onValueChange = {
                    value = it
                    onTextValueChange(it)
                },
                enabled = isUserInputEnabled,
                textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
                placeholder = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(text = placeHolder, color = Color.Gray04)
                    }
                },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                visualTransformation = if (isPassword && isPasswordVisible.not()) {
                    // The text is masked only when isPassword is true and isPasswordVisible is
                    // false. For a non-password field, isPasswordVisible has no effect.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    disabledTextColor = Color.Gray04,
                    backgroundColor = Color.Transparent,
                    cursorColor = Color.textCursor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun LoginTextFieldPreview() {
    MaterialTheme {

    }
}
