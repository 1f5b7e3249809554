/*
 * Fixed set of three onboarding intro pages, each pairing a title string, a content string and an
 * illustration drawable.
 */
package money.com.invoicemanager.feature.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import money.com.invoicemanager.R

/**
 * Ordinal follows declaration order, so reordering the entries changes each page's ordinal and
 * position in entries.
 */
enum class Intro(@param:StringRes val titleResId: Int,
                 @param:StringRes val contentResId: Int,
                 @param:DrawableRes val imgResId: Int,) {
    View1(
        R.string.intro_title_1,
        R.string.intro_content_1,
        R.drawable.intro_img_1,
    ),

    View2(
        R.string.intro_title_2,
        R.string.intro_content_2,
        R.drawable.intro_img_2,
    ),

    View3(
        R.string.intro_title_3,
        R.string.intro_content_3,
        R.drawable.intro_img_3,
    ),

}
