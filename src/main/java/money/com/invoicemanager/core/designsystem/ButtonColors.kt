package money.com.invoicemanager.core.designsystem

/** Container of a secondary button, whose content is drawn in the primary colour. */
val SecondaryButtonColor get() = IMColorPalette.teal1

/** Content of an icon button while it is disabled. */
val DisabledIconColor get() = IMColorPalette.gray5
