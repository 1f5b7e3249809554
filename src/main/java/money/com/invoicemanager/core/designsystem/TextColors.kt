package money.com.invoicemanager.core.designsystem

import androidx.compose.ui.graphics.Color

/** Text over pictures: a light outline drawn under dark filled text. */
val LightTextColor: Color = IMColorPalette.gray1
val DarkTextColor: Color = IMColorPalette.gray10
