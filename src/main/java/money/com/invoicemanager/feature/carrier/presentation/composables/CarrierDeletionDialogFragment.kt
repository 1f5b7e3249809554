/*
 * Draws a confirmation card for deleting a carrier, with a green header holding a title and close
 * icon, a message body, and a footer with cancel and confirm text buttons split by a vertical
 * divider. The card holds no state of its own. Each tap goes straight to a caller lambda: the
 * close icon calls onDismissRequest and the footer texts call onCancelClick or onConfirmClick, so
 * the caller decides when the card goes away. The preview shows it centred at 85% width over a
 * translucent gray surface.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.Black02
import money.com.invoicemanager.base.presentation.BrandGreen2
import money.com.invoicemanager.base.presentation.BrandGreen3
import money.com.invoicemanager.base.presentation.Gray06

/**
 * Define the custom dialog Composable function to ask
 * the user if confirms or cancels the request of deleting the carrier item.
 *
 * @param modifier Apply the properties to format the received modifier on the view
 * @param onDismissRequest The function to close the dialog
 * @param onConfirmClick The function to respond when the user clicks the confirm button
 * @param onCancelClick The function to respond when the user clicks the cancel button
 */
@Composable
fun CarrierDeletionDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The white rounded background is drawn first, then clip cuts all children to the same 12dp
    // rounded shape, so the header's square green background cannot paint past the rounded top
    // corners.
    Column(modifier = modifier.background(color = Color.White, shape = RoundedCornerShape(12.dp)).clip(shape = RoundedCornerShape(12.dp)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Dialog header
        Row(modifier = Modifier.background(color = Color.BrandGreen2), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // A Box lets the title and the close icon take separate alignments in the same space,
            // so the title stays centred across the full padded width no matter how wide the icon
            // is.
            Box(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Text(text = stringResource(id = R.string.carrier_deletion_dialog_title), modifier = Modifier.align(alignment = Alignment.Center), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                // Only the icon image itself is clickable, so the tap target is the drawable's
                // size, with no extra padding around it.
                Image(painter = painterResource(id = R.drawable.icon_dialog_cancel), modifier = Modifier.align(alignment = Alignment.CenterEnd).clickable(onClick = { onDismissRequest() }), contentDescription = "dismiss")
            }
        }
        // Dialog body
        Row(modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) { Text(text = stringResource(id = R.string.carrier_deletion_dialog_content), color = Color.Black02, fontSize = 16.sp) }
        // Dialog body divider
        Divider()
        // Dialog footer
        Box(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min), contentAlignment = Alignment.TopStart) {
            // The outer Box is sized to IntrinsicSize.Min so the vertical Divider's fillMaxHeight
            // matches the height of these two text buttons instead of stretching without limit.
            // That Divider is drawn after this Row, so it sits on top of it.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Because clickable comes before padding, the 12dp vertical padding is part of the
                // tap area. weight(1f) on both texts splits the row into equal halves, which puts
                // the centre-aligned divider exactly between them.
                Text(text = stringResource(id = R.string.carrier_deletion_dialog_cancel), modifier = Modifier.clickable(onClick = { onCancelClick() }).weight(1f).padding(vertical = 12.dp), color = Color.BrandGreen3, fontSize = 17.sp, textAlign = TextAlign.Center)
                // This text matches the cancel text except for its bold weight, so the two halves
                // stay the same size.
                Text(text = stringResource(id = R.string.carrier_deletion_dialog_confirm), modifier = Modifier.clickable(onClick = { onConfirmClick() }).weight(1f).padding(vertical = 12.dp), color = Color.BrandGreen3, fontWeight = FontWeight.Bold, fontSize = 17.sp, textAlign = TextAlign.Center)
            }
            // Dialog footer's divider
            Divider(modifier = Modifier.align(alignment = Alignment.Center).width(1.dp).fillMaxHeight())
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CarrierDeletionDialogPreview() {
    // Every dialog callback below sets this state to false.
    var isShowing by remember { mutableStateOf(true) }

    MaterialTheme {
        // Surface
        Surface(modifier = Modifier.safeDrawingPadding().fillMaxSize(), color = Color.Gray06.copy(alpha = 0.75f)) {
            // The Box takes the full height and centres its content, so the dialog appears
            // vertically centred over the translucent gray surface.
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                // fillMaxWidth(0.85f) makes the card 85% of the available width, for example 306dp
                // on a 360dp-wide preview.
                CarrierDeletionDialog(
                    modifier = Modifier.fillMaxWidth(0.85f),
                    onDismissRequest = { isShowing = false },
                    onConfirmClick = { isShowing = false },
                    onCancelClick = { isShowing = false }
                )
            }
        }
    }
}
