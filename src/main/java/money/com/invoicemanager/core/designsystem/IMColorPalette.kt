package money.com.invoicemanager.core.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Each hue runs from step 1 (lightest) to step 10 (darkest), e.g. gray1 is white and gray10 near
 * black. All values are ARGB with full opacity (0xff alpha). mint and coral sit outside the
 * numbered scales. IMTheme draws only on gray, teal6 and orange6.
 */
object IMColorPalette {
    val gray1 = Color(0xffffffff)
    val gray2 = Color(0xfffcfcfc)
    val gray3 = Color(0xfff5f5f5)
    val gray4 = Color(0xfff0f0f0)
    val gray5 = Color(0xffd9d9d9)
    val gray6 = Color(0xffbfbfbf)
    val gray7 = Color(0xff8c8c8c)
    val gray8 = Color(0xff595959)
    val gray9 = Color(0xff454545)
    val gray10 = Color(0xff262626)
    val teal1 = Color(0xffe6f7f6)
    val teal2 = Color(0xffb0e6e2)
    val teal3 = Color(0xff8adad4)
    val teal4 = Color(0xff55c9c1)
    val teal5 = Color(0xff34bfb5)
    val teal6 = Color(0xff01afa2)
    val teal7 = Color(0xff019f93)
    val teal8 = Color(0xff017c73)
    val teal9 = Color(0xff016059)
    val teal10 = Color(0xff004a44)
    val orange1 = Color(0xfffff5e9)
    val orange2 = Color(0xffffdfbb)
    val orange3 = Color(0xffffd09a)
    val orange4 = Color(0xffffbb6c)
    val orange5 = Color(0xffffad50)
    val orange6 = Color(0xffff9924)
    val orange7 = Color(0xffe88b21)
    val orange8 = Color(0xffb56d1a)
    val orange9 = Color(0xff8c5414)
    val orange10 = Color(0xff6b400f)
    val red1 = Color(0xffffece8)
    val red2 = Color(0xffffc5b9)
    val red3 = Color(0xffffa997)
    val red4 = Color(0xffff8267)
    val red5 = Color(0xffff6a49)
    val red6 = Color(0xffff451c)
    val red7 = Color(0xffe83f19)
    val red8 = Color(0xffb53114)
    val red9 = Color(0xff8c260f)
    val red10 = Color(0xff6b1d0c)
    val yellow1 = Color(0xfffffde6)
    val yellow2 = Color(0xfffff7b0)
    val yellow3 = Color(0xfffff48a)
    val yellow4 = Color(0xffffee54)
    val yellow5 = Color(0xffffeb33)
    val yellow6 = Color(0xffffe600)
    val yellow7 = Color(0xffe8d100)
    val yellow8 = Color(0xffb5a300)
    val yellow9 = Color(0xff8c7f00)
    val yellow10 = Color(0xff6b6100)
    val mint = Color(0xff7ec1ad)
    val coral = Color(0xfffc5555)

    // swatchN: the Nth colour above, counted from 0 (gray1) in declaration order.
    val swatch1 get() = gray2
    val swatch2 get() = gray3
    val swatch3 get() = gray4
    val swatch5 get() = gray6
    val swatch6 get() = gray7
    val swatch4 get() = gray5
    val swatch7 get() = gray8
    val swatch8 get() = gray9
    val swatch10 get() = teal1
    val swatch11 get() = teal2
    val swatch16 get() = teal7
    val swatch17 get() = teal8
    val swatch26 get() = orange7
    val swatch31 get() = red2
    val swatch41 get() = yellow2
    val swatch50 get() = mint
    val swatch0 get() = gray1
    val swatch9 get() = gray10
    val swatch21 get() = orange2
    val swatch27 get() = orange8

    /** Body text of the location permission sheet. */
    val contentText get() = gray8

    /** Bottom-bar tab labels. */
    val selectedLabelColor get() = teal6
    val unselectedLabelColor get() = gray7

    /** Text on the light first-run tab balloons. */
    fun balloonText() = gray10
    /** The grey of secondary content, e.g. the pull-to-refresh indicator and its hint. */
    fun defaultContentColor() = gray7
    // Prize numbers of the prize matcher: the leading digits, and the last three that are matched.
    fun firstPrizeColor() = gray8
    fun specialPrizeColor() = orange7
    fun prizeSuffixColor() = red6

    /** The app's own colour (the theme's teal) and the grey of prompt text, as the widgets use them. */
    val appColor get() = teal6
    val promptTextColor get() = gray8
}

val swatch1 get() = IMColorPalette.swatch1
val swatch3 get() = IMColorPalette.swatch3
val swatch7 get() = IMColorPalette.swatch7
val swatch16 get() = IMColorPalette.swatch16
val swatch26 get() = IMColorPalette.swatch26

/** The Home tab's hot-items card: the refresh prompt over the blurred list, its spinner and prices. */
val hotItemBlurTitle get() = IMColorPalette.gray8
val hotItemBlurBackground get() = IMColorPalette.teal6
val hotItemLoadingIndicator get() = IMColorPalette.teal6
val hotItemPrice get() = IMColorPalette.orange7

/** The invoice count on the prize-matching waiting card. */
val InvoiceCountColor get() = IMColorPalette.teal7

/** Login form: inline error text, the newsletter line and the unchecked checkbox border. */
val ErrorText get() = IMColorPalette.red6
val HintText get() = IMColorPalette.gray7
val CheckboxBorder get() = IMColorPalette.gray6
/** The plain white area behind a sign-in prompt (member cards without a bound barcode). */
val SurfaceBackground get() = IMColorPalette.gray1
