/*
 * Shows a modal alert card with a fixed title, the caller's message, a divider and a full-width
 * confirm button. The confirm tap and any dismiss request from the dialog window both call the
 * same onDismissRequest, so the caller cannot tell them apart. The dialog stays on screen as long
 * as it is composed, so the caller must clear whatever state keeps it composed. Colors come from
 * ThemeAccessor, and font sizes are fixed in sp.
 */
@file:JvmName("DialogKt")

package money.com.invoicemanager.feature.prizematcher.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.prizematcher.PrizeStrings

/**
 * The message is shown as given, with no length limit, so a long message makes the card taller.
 */
@Composable
public fun MatchAlertDialog(
    message: String,
    onDismissRequest: () -> Unit
) {
    // Dialog calls onDismissRequest on a back press or a tap outside the card, but it does not
    // remove itself from the screen.
    Dialog(onDismissRequest = onDismissRequest) {
        // The background paints the rounded shape, and clip with the same 14.dp radius keeps
        // children, such as the square button, inside the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ThemeAccessor.colors.primary,
                    shape = RoundedCornerShape(14.dp)
                )
                .clip(RoundedCornerShape(14.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title comes from a string resource and sits 16.dp below the top edge of the
            // card.
            Text(
                text = stringResource(PrizeStrings.matchAlertTitle),
                modifier = Modifier
                    .padding(top = 16.dp),
                color = ThemeAccessor.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // The text is centered so that a message that wraps stays aligned under the centered
            // title.
            Text(
                text = message,
                modifier = Modifier
                    .padding(top = 4.dp),
                color = ThemeAccessor.colors.textPrimary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // Horizontal Divider
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp),
                thickness = 1.dp,
                color = ThemeAccessor.colors.divider
            )

            // RectangleShape lets the button reach both edges, and the Column's clip rounds its
            // bottom corners.
            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RectangleShape,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = ThemeAccessor.colors.primary,
                    contentColor = ThemeAccessor.colors.divider
                ),
                contentPadding = PaddingValues(vertical = 12.dp),
                content = {
                    Text(
                        text = stringResource(PrizeStrings.confirm),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    }
}
