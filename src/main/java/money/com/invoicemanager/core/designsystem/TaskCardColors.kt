package money.com.invoicemanager.core.designsystem

import androidx.compose.ui.graphics.Color

// Colours of the task cards: the banner scrims, the status tags, the buttons and the cover error.
val ImageErrorBackground get() = IMColorPalette.gray4
val PrimaryContainer get() = IMColorPalette.teal6
val DisabledContainer get() = IMColorPalette.gray4
val DisabledContent get() = IMColorPalette.gray6
val Scrim get() = Color.Black
val ScrimLight get() = Color.White
val TagAccent get() = IMColorPalette.orange6
val TagContainer get() = IMColorPalette.orange1
