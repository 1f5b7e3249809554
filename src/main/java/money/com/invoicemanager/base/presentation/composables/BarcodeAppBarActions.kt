/*
 * Draws a pill-shaped group of app bar actions: a scan icon, a thin divider, and a bell icon whose
 * badge depends on the unread flag. The two click callbacks and that flag are fixed at
 * construction, so a new instance is needed when any of them changes. The pill shape comes from
 * the order of modifiers on the row.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMColorPalette

class BarcodeAppBarActions(
  private val onScanClick: () -> Unit,
  private val onBellClick: () -> Unit,
  private val hasUnreadNotification: Boolean
) {
  @Composable
  operator fun invoke(
    rowScope: RowScope
  ) {
    // The end padding sits outside the background, so it is a gap after the pill. The later
    // padding sits inside it and sets the 12dp by 4dp space around the icons.
    Row(
      modifier = Modifier
        .padding(end = 16.dp)
        .background(
          color = IMColorPalette.swatch1,
          shape = RoundedCornerShape(50)
        )
        .padding(horizontal = 12.dp, vertical = 4.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Only the scan icon itself is clickable, not the row around it.
      Icon(
        painter = painterResource(R.drawable.icon_scan),
        contentDescription = null,
        modifier = Modifier.clickable { onScanClick() },
        tint = IMColorPalette.swatch8
      )
      // Divider between the scan and bell actions
      Spacer(
        modifier = Modifier
          .padding(horizontal = 8.dp)
          .size(width = 2.dp, height = 20.dp)
          .background(
            color = IMColorPalette.swatch4,
            shape = RoundedCornerShape(50)
          )
      )
      // The clickable modifier is on the BadgedBox, so the bell and its badge form one tap target.
      BadgedBox(
        badge = {
          if (hasUnreadNotification) {
            // The badge is drawn only while hasUnreadNotification is true, and it is nudged 3dp
            // left and 3dp down to sit over the bell.
            Badge(
              modifier = Modifier.offset(x = (-3).dp, y = 3.dp),
              backgroundColor = IMColorPalette.swatch20
            )
          }
        },
        modifier = Modifier.clickable { onBellClick() }
      ) {
        Icon(
          painter = painterResource(R.drawable.icon_bell),
          contentDescription = null,
          tint = IMColorPalette.swatch8
        )
      }
    }
  }
}
