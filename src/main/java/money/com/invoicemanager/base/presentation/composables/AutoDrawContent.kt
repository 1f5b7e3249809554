/*
 * Draws a lottery icon above a label in a column, and tapping the column runs the callback given
 * to the constructor.
 */
package money.com.invoicemanager.base.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.typography

class AutoDrawContent(
  private val onAutoDrawClick: () -> Unit
) {
  @Composable
  operator fun invoke() {
    // Padding comes before clickable in the chain, so the 27dp start inset lies outside the tap
    // target, while the icon, spacer and label share one target.
    Column(
      modifier = Modifier
        .padding(start = 27.dp)
        .clickable { onAutoDrawClick() },
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The null contentDescription leaves the label text below as the only readable description
      // of this action.
      Image(
        painter = painterResource(R.drawable.icon_lottery),
        contentDescription = null
      )
      Spacer(modifier = Modifier.height(0.5.dp))
      Text(
        text = "自動對獎",
        color = IMColorPalette.swatch8,
        style = typography.g()
      )
    }
  }
}
