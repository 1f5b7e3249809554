package money.com.invoicemanager.base.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import money.com.invoicemanager.R

// 字体信息
private val googleFontProvider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = R.array.com_google_android_gms_fonts_certs
)
/**
 * Fetched at runtime through the provider above. The certificate array lets the system check the
 * signing of the provider package.
 */
val fredokaFontFamily = FontFamily(
    Font(
        googleFont = GoogleFont(name = CustomFont.Google.FredokaOne.fontName),
        fontProvider = googleFontProvider
    )
)

// 颜色
val Color.Companion.LightGrayF7F7F7 get() = Color(0xFFF7F7F7)

/**
 * Each getter builds a new Color per access. Color is an inline value class, so this does not
 * allocate.
 */
val Color.Companion.Red01 get() = Color(0xFFEB5757)

val Color.Companion.WhiteF5F5F5 get() = Color(0xFFF5F5F5)
val Color.Companion.WhiteFFF9F9 get() = Color(0xFFFFF9F9)

// 灰色系列
val Color.Companion.Black01 get() = Color(0xFF1C1C1C)
/**
 * Higher numbers are lighter: Black01 is 0x1C per channel, Black08 is 0xF0.
 */
val Color.Companion.Black02 get() = Color(0xFF414141)
val Color.Companion.Black03 get() = Color(0xFF828282)
val Color.Companion.Black04 get() = Color(0xFFAAAAAA)
val Color.Companion.Black05 get() = Color(0xFFDBDBDB)
val Color.Companion.Black07 get() = Color(0xFFECECEC)
val Color.Companion.Black08 get() = Color(0xFFF0F0F0)

val Color.Companion.Green01 get() = Color(0xFF219653)

/**
 * These names carry their own RGB hex, so a change of value also needs a rename.
 */
val Color.Companion.Blue4BAFE4 get() = Color(0xFF4BAFE4)
val Color.Companion.Blue80C6EC get() = Color(0xFF80C6EC)
val Color.Companion.BlueB5DDF2 get() = Color(0xFFB5DDF2)
val Color.Companion.BlueBAE7FF get() = Color(0xFFBAE7FF)

/**
 * Same rule as the Black series: Gray01 is 0x33 per channel, Gray06 is 0xF2.
 */
val Color.Companion.Gray01 get() = Color(0xFF333333)
val Color.Companion.Gray02 get() = Color(0xFF4F4F4F)
val Color.Companion.Gray04 get() = Color(0xFFBDBDBD)
val Color.Companion.Gray06 get() = Color(0xFFF2F2F2)
val Color.Companion.Gray444444 get() = Color(0xFF444444)
val Color.Companion.GrayC5C5C5 get() = Color(0xFFC5C5C5)

val Color.Companion.BrandGreen get() = Color(0xFF57B99A)
val Color.Companion.BrandGreen01AFA2 get() = Color(0xFF01AFA2)
val Color.Companion.BrandGreen2 get() = Color(0xFF7EC1AD)
val Color.Companion.BrandGreen3 get() = Color(0xFF01AFA2)
val Color.Companion.BrandGreen81B59D get() = Color(0xFF81B59D)

/**
 * The title bar and dividers of the app's small dialogs (brand green, light grey).
 */
val Color.Companion.dialogTitleBackground get() = BrandGreen81B59D
val Color.Companion.dialogDivider get() = Black05

// 橘红色系
val Color.Companion.BrandOrange95FFF8EB get() = Color(0x95FFF8EB)
val Color.Companion.BrandOrange get() = Color(0xFFF59E5B)

// Roles used by the cross-border carrier wizard and the carrier reorder list, drawn from the brand
// palette above.
val Color.Companion.Primary get() = BrandGreen3
val Color.Companion.mainColor get() = BrandGreen3
val Color.Companion.Accent get() = BrandOrange
val Color.Companion.ButtonBackground get() = BrandGreen3
val Color.Companion.TextSecondary get() = Black03
val Color.Companion.TextHint get() = Black04
val Color.Companion.TextDisabled get() = Gray04
val Color.Companion.screenBackground get() = WhiteF5F5F5
val Color.Companion.textCursor get() = BrandGreen3

// The Home tab's hot-items card: the ring round each store logo and the background of its rows.
val Color.Companion.hotItemBorderColor get() = Black05
val Color.Companion.hotItemNoDataBackgroundColor get() = LightGrayF7F7F7

// The hot map: rank labels of a shop's hot items (first three, then the rest), their prices, and
// the rank badge of the hot-item list.
val Color.Companion.hotMapFirstLabel get() = Red01
val Color.Companion.hotMapSecondLabel get() = BrandOrange
val Color.Companion.hotMapThirdLabel get() = BrandGreen
val Color.Companion.hotMapOtherLabel get() = Black04
val Color.Companion.shopPrice get() = Red01
val Color.Companion.rankBorder get() = BrandGreen
val Color.Companion.rankBackground get() = White
