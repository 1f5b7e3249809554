/*
 * Draws a full-width, fixed-height capsule row that shows a board's location hint, and draws
 * nothing when the board has no hint. The board's hint fields and progress counts go into one
 * centered text built by cylaRioLocationHintText. The same hint flags decide whether the row takes
 * taps and which text color it uses.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cylario.CylaRioBoard
import money.com.invoicemanager.R

@Composable
private fun LocationHintTag(
    board: CylaRioBoard,
    isEnabled: Boolean,
    palette: CylaRioPalette,
    onLocationHintClicked: () -> Unit = {},
) {
    val colors = LocalAppColors.current
    // A null hint returns before anything is emitted, so the composable leaves no empty row or
    // spacing behind.
    val locationHint = board.locationHint ?: return
    // Any count that is not positive is passed on as -1. For example, 0 becomes -1, while 3 stays
    // 3.
    val newGiftCardCount = if (board.newGiftCardCount > 0) {
        board.newGiftCardCount
    } else {
        -1
    }
    val rowHeight = dimensionResource(R.dimen.invoice_reward_location_hint_row_height)
    // Density.toSp divides by the font scale, so the drawn text keeps the dimension's dp size
    // whatever the system font scale is.
    val giftCardHintTextSize = with(LocalDensity.current) {
        dimensionResource(R.dimen.gift_card_hint_row_text_size).toSp()
    }
    Row(
        modifier = Modifier.cylaRioElevatedSurface(
            color = palette.titleCapsuleColor,
            shape = innerCapsuleShape,
            borderColor = palette.innerPanelTint.copy(alpha = 0.72f),
            shadowElevation = 8.dp,
            minSizeToShadow = 4f,
            splitThickness = 1.5f,
            shadowAdjustment = 0.6f,
        ).fillMaxWidth()
        .height(rowHeight)
        .clip(innerCapsuleShape)
        .then(
            if (locationHint.hasActionableQuery) {
                // Because the clip comes first, the ripple stays inside the capsule. A hint
                // without an actionable query gets no click handling at all, and isEnabled only
                // switches an existing handler on or off.
                Modifier.clickable(enabled = isEnabled, onClick = onLocationHintClicked)
            } else {
                Modifier
            },
        ).padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = cylaRioLocationHintText(
                nearestLocationName = locationHint.nearestLocationName,
                hasNearbyLocations = locationHint.hasNearbyLocations,
                newGiftCardCount = newGiftCardCount,
                invoiceCount = board.currentProgressCount(),
                requiredCount = board.requiredCount,
            ),
            modifier = Modifier.weight(1.0f),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            color = when {
                // The branches are checked in order, so a hint with nearby locations uses the full
                // active color even when it also has an actionable query.
                locationHint.hasNearbyLocations -> {
                    colors.handLabelActive
                }

                locationHint.hasActionableQuery -> {
                    colors.handLabelActive.copy(alpha = 0.72f)
                }

                else -> {
                    colors.handLabelInactive.copy(alpha = 0.82f)
                }
            },
            fontSize = giftCardHintTextSize,
            lineHeight = giftCardHintTextSize * 1.2f,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Black,
        )
    }
}
