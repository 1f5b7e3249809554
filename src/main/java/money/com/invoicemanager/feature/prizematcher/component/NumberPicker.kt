/*
 * Renders a numeric keypad as four rows of equally wide, fixed-height buttons inside a padded
 * column with its own background. Each numeric key passes its enum entry's value to onPick. In the
 * fourth row, the Clear and Delete entries call onClear and onDelete instead. The picker keeps no
 * state, so the caller must hold and update whatever number is being entered. Key order follows
 * the declaration order returned by each row enum's values().
 */
package money.com.invoicemanager.feature.prizematcher.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor

/**
 * Keypad background, applied to the whole column including its padded margin.
 */
val backgroundColor = IMColorPalette.swatch5
/**
 * Every key shares this height, so all four rows line up no matter how large their labels are.
 */
val buttonHeight = 54.dp

/**
 * The three callbacks are the picker's only output, and none of them is called during composition;
 * each fires only from a button click.
 */
@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    onPick: (Int) -> Unit,
    onClear: () -> Unit,
    onDelete: () -> Unit
) {
    // The order of these modifiers matters: background comes before padding, so the colour also
    // fills the 6dp and 8dp margins. If padding came first, those margins would show whatever lies
    // behind the picker.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 6.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each button's weight(1f) splits the row evenly after the 6dp gaps. For example, a 360dp
        // row with three entries gives each key (360 − 2 × 6) / 3 = 116dp.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (item in FirstRow.values()) {
                // The onClick lambda captures this loop's item, so each key reports its own
                // entry's value rather than the last one iterated.
                Button(
                    onClick = { onPick(item.value) },
                    modifier = Modifier
                        .weight(1f)
                        .height(buttonHeight),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeAccessor.colors.surface,
                        contentColor = ThemeAccessor.colors.onSurface
                    )
                ) {
                    // The label is the entry's Int value in decimal at 25sp, while the Clear and
                    // Delete labels use the default text size.
                    Text(text = item.value.toString(), fontSize = 25.sp)
                }
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (item in SecondRow.values()) {
                Button(
                    onClick = { onPick(item.value) },
                    modifier = Modifier
                        .weight(1f)
                        .height(buttonHeight),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeAccessor.colors.surface,
                        contentColor = ThemeAccessor.colors.onSurface
                    )
                ) {
                    Text(text = item.value.toString(), fontSize = 25.sp)
                }
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (item in ThirdRow.values()) {
                Button(
                    onClick = { onPick(item.value) },
                    modifier = Modifier
                        .weight(1f)
                        .height(buttonHeight),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeAccessor.colors.surface,
                        contentColor = ThemeAccessor.colors.onSurface
                    )
                ) {
                    Text(text = item.value.toString(), fontSize = 25.sp)
                }
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (item in FourthRow.values()) {
                // The last row mixes the Clear and Delete keys with digit keys
                when (item) {
                    // The Clear and Delete keys use a white container instead of the surface
                    // colour, which sets them apart from the numeric keys. Because they are wired
                    // straight to their callbacks, they never reach onPick.
                    FourthRow.Clear -> Button(
                        onClick = onClear,
                        modifier = Modifier
                            .weight(1f)
                            .height(buttonHeight),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = ThemeAccessor.colors.onSurface)
                    ) {
                        Text(text = "Clear")
                    }

                    // Like Clear, this key passes the callback itself rather than a wrapping
                    // lambda.
                    FourthRow.Delete -> Button(
                        onClick = onDelete,
                        modifier = Modifier
                            .weight(1f)
                            .height(buttonHeight),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                            contentColor = ThemeAccessor.colors.onSurface
                        )
                    ) {
                        Text(text = "Delete")
                    }

                    else -> Button(
                        onClick = { onPick(item.value) },
                        modifier = Modifier
                            .weight(1f)
                            .height(buttonHeight),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeAccessor.colors.surface,
                            contentColor = ThemeAccessor.colors.onSurface
                        )
                    ) {
                        // Reached for every FourthRow entry other than Clear and Delete, which is
                        // then styled and wired exactly like the keys in the rows above.
                        Text(text = item.value.toString(), fontSize = 25.sp)
                    }
                }
            }
        }
    }
}

/**
 * The empty callbacks make every key inert, so the preview shows layout and colours only.
 */
@Preview
@Composable
fun NumberPickerPreview() {
    IMTheme {
        NumberPicker(
            onPick = {},
            onClear = {},
            onDelete = {},
        )
    }
}
