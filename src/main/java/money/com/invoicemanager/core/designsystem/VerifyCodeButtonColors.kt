package money.com.invoicemanager.core.designsystem

/**
 * The round "update verify code" button on the barcode card, shown while the verify code is
 * expired.
 */
val VerifyCodeButtonColor get() = IMColorPalette.red6
val VerifyCodeButtonContentColor get() = IMColorPalette.gray1
