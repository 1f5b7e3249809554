package money.com.invoicemanager.core.designsystem

/** The light container of a secondary button, whose label takes the theme's primary colour. */
val SecondaryButtonColor get() = IMColorPalette.teal1
