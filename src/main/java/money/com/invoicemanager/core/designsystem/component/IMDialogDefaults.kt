/*
 * Shared sizes, colours and text style for the app's dialogs. Paddings are fixed values, while
 * shape, background colour and title style are composable getters that read the current theme when
 * accessed.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.core.designsystem.ThemeAccessor

object IMDialogDefaults {
    val iconPadding: PaddingValues = PaddingValues(all = 12.dp)

    val contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp)

    val actionsPadding: PaddingValues = PaddingValues(
        top = 20.dp,
        bottom = 28.dp,
    )

    /**
     * Being composable getters, these can only be read from composable code, and a fresh value is
     * built on every read.
     */
    val shape: Shape
        @Composable get() = RoundedCornerShape(12.dp)

    val backgroundColor: Color
        @Composable get() = ThemeAccessor.colors.background

    val titleTextStyle: TextStyle
        @Composable get() = TextStyle(
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = ThemeAccessor.colors.onSurface,
        )
}
