package money.com.invoicemanager.core.designsystem

// Colours of the prize tag and the reference note on the invoice detail page.

/** A won invoice: white text on red. */
val NormalPrizeBackground get() = IMColorPalette.red6
/** A won cloud invoice (prize paid to the carrier): white text on the app's teal. */
val CloudPrizeBackground get() = IMColorPalette.teal6
val PrizeTagText get() = IMColorPalette.gray1

/** Not won, expired and the other states: grey on light grey. */
val DefaultPrizeBackground get() = IMColorPalette.gray4
val DefaultPrizeTagText get() = IMColorPalette.gray8
val ExpiredPrizeTagText get() = IMColorPalette.gray6

/** The "for reference only" note under printed and traditional invoices. */
val ReferenceNoteText get() = IMColorPalette.gray7
