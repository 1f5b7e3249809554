/*
 * Holds one reusable composable that draws a fixed bold white label at 17 sp.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Because the lambda has a RowScope receiver, it can only be invoked inside a Row-based content
 * slot.
 */
internal object ComposableSingletonsHotMapNoDataDialogKt {
  // Label shown inside the dialog's button.
  @JvmField
  internal var lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = "我知道了",
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
    )
  }
}
