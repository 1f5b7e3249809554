/*
 * Holds ten lambdas, each made once by ComposableLambdaKt.c under a fixed numeric key, that feed
 * strings, icons, an image and sample arguments into TextKt, IconKt, ImageKt, DebuggableOptions,
 * SettingScreen and BottomSheetDialog calls. Every lambda has the same shape: a test of its
 * changed bits together with composer.t() decides whether to call composer.A() or run the body,
 * and the body sits between a ComposerKt.V call and a ComposerKt.U call, both gated on
 * ComposerKt.K(). Only cardContent sets up its row inline, writing a MeasurePolicy, a
 * CompositionLocalMap and a key hash through an Updater before emitting a text and an image. None
 * of the lambdas keeps state of its own; they read theme, palette and resource values each time
 * they run.
 */
package money.com.invoicemanager.feature.setting

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight

import icons.AppIcons

import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor

import n1.c_2
import n1.e_2

import resources.ResourceStrings

import u1.h_2
import u1.s_2

/**
 * Each member is a val set once when the object is first used, so every lambda instance is created
 * a single time and the same instance is returned to every caller.
 */
object `ComposableSingletons$SettingScreenKt` {
    /**
     * Passes the ExtractionSource.title string, read through e_2.a, to TextKt.c with s_2.f(17) and
     * FontWeight.b.b(); every other optional argument is null, zero or false.
     */
    val topBarTitle: (Composer, Int) -> Unit = ComposableLambdaKt.c(
        -633300242, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.t()) {
                // Reached only when changed masked with 0xb (binary 1011) equals 2 and
                // composer.t() is true; for example changed = 6 gives 6 and 0xb = 2, so this
                // branch is taken, while changed = 3 gives 3 and the body runs.
                composer.A()
            } else {
                // ComposerKt.V here and ComposerKt.U after the body are gated on the same
                // ComposerKt.K() check and use the same key as ComposableLambdaKt.c above, so the
                // two must stay paired around the body in every lambda.
                if (ComposerKt.K()) {
                    ComposerKt.V(-633300242, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-1.<anonymous> (SettingScreen.kt:204)")
                }
                TextKt.c(
                    e_2.a(ExtractionSource.title, composer, 0),
                    null,
                    0L,
                    s_2.f(17),
                    null,
                    FontWeight.b.b(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    199680,
                    0,
                    131030
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (Composer, Int) -> Unit

    /**
     * Ignores its RowScope argument and passes swatch3 from ThemeAccessor.getColors(composer,
     * ThemeAccessor.FLAGS) to DebuggableOptions, so the colour is read anew each time the body
     * runs.
     */
    val topBarActions: (RowScope, Composer, Int) -> Unit = ComposableLambdaKt.c(
        -944928551, false) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                // The lambdas with a scope parameter mask changed with 0x51 (binary 1010001) and
                // skip only when the result is exactly 16: changed = 16 yields 16 and can skip,
                // while changed = 17 yields 17 and always runs the body.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(-944928551, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-2.<anonymous> (SettingScreen.kt:211)")
                }
                DebuggableOptions(
                    ThemeAccessor.getColors(composer, ThemeAccessor.FLAGS).swatch3,
                    composer,
                    0
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (RowScope, Composer, Int) -> Unit

    /**
     * Text from ResourceStrings.buttonLabel() with AppTypography.d(); the body matches buttonLabel
     * below, but the two are separate instances under different keys.
     */
    val textButtonLabel: (RowScope, Composer, Int) -> Unit = ComposableLambdaKt.c(
        1899376837, false) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(1899376837, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-3.<anonymous> (SettingScreen.kt:244)")
                }
                TextKt.c(
                    e_2.a(ResourceStrings.buttonLabel(), composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTypography.d(),
                    composer,
                    0,
                    0,
                    65534
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (RowScope, Composer, Int) -> Unit

    /**
     * Uses AppIcons.leadingIcon() tinted with IMColorPalette.swatch6, and passes
     * SizeKt.t(Modifier.a, h_2.k(20f)) as the modifier, which is the only difference in slots from
     * defaultIcon besides the icon.
     */
    val smallIcon: (Composer, Int) -> Unit = ComposableLambdaKt.c(
        -31859905, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(-31859905, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-4.<anonymous> (SettingScreen.kt:289)")
                }
                IconKt.b(
                    c_2.d(AppIcons.leadingIcon(), composer, 0),
                    null,
                    SizeKt.t(Modifier.a, h_2.k(20f)),
                    IMColorPalette.swatch6,
                    composer,
                    440,
                    0
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (Composer, Int) -> Unit

    /**
     * Same call as smallIcon but with AppIcons.trailingIcon() and null in the modifier slot, so no
     * size is given here.
     */
    val defaultIcon: (Composer, Int) -> Unit = ComposableLambdaKt.c(
        1732561845, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(1732561845, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-5.<anonymous> (SettingScreen.kt:338)")
                }
                IconKt.b(
                    c_2.d(AppIcons.trailingIcon(), composer, 0),
                    null,
                    null,
                    IMColorPalette.swatch6,
                    composer,
                    56,
                    4
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (Composer, Int) -> Unit

    /**
     * Unlike the other lambdas this one does not call a row function; it prepares the row node
     * itself and then emits ExtractionSource.cardTitle text followed by the
     * SettingDrawables.cardImage image inside it.
     */
    val cardContent: (ColumnScope, Composer, Int) -> Unit = ComposableLambdaKt.c(
        -1398908118, false) { _: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(-1398908118, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-6.<anonymous> (SettingScreen.kt:368)")
                }
                // Full-width row holding the text and the image, laid out node by node
                val modifier: Modifier.Companion = Modifier.a
                val rowModifier: Modifier = SizeKt.h(modifier, 0.0f, 1, null)
                val horizontalArrangement: Arrangement.Horizontal = Arrangement.a.e()
                val verticalAlignment: Alignment.Vertical = Alignment.a.i()
                composer.e(693286680)
                // measurePolicy depends only on the arrangement and alignment chosen just above
                // and must exist before the node steps, because Updater.c writes it into the node
                // below.
                val measurePolicy: MeasurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer, 54)
                composer.e(-1323940314)
                // The hash is read before the node is set up so it can be compared with the stored
                // one and written further down.
                val compositeKeyHash = ComposablesKt.a(composer, 0)
                val localMap: CompositionLocalMap = composer.E()
                val nodeCompanion = ComposeUiNode.T
                val factory: () -> ComposeUiNode = nodeCompanion.a()
                val materializer: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = LayoutKt.c(rowModifier)
                // ComposablesKt.c() is called when composer.w() is not an Applier; the node steps
                // that follow run after it either way.
                if (composer.w() !is Applier<*>) {
                    ComposablesKt.c()
                }
                composer.s()
                // factory is used only on the composer.n() branch; on the other branch
                // composer.G() is called and factory is left unused.
                if (composer.n()) {
                    composer.Q(factory)
                } else {
                    composer.G()
                }
                // updater is the Composer returned by Updater.a(composer); the policy, the local
                // map and the hash all go through it, each paired with a value taken from
                // ComposeUiNode.T.
                val updater: Composer = Updater.a(composer)
                Updater.c(updater, measurePolicy, nodeCompanion.e())
                Updater.c(updater, localMap, nodeCompanion.g())
                val setCompositeKeyHash = nodeCompanion.b()
                // The hash is written only when updater.n() is true or updater.f() differs from
                // it; if f() already equals compositeKeyHash and n() is false, both updater.I and
                // updater.T are skipped.
                if (updater.n() || updater.f() != compositeKeyHash) {
                    updater.I(compositeKeyHash)
                    updater.T(compositeKeyHash, setCompositeKeyHash)
                }
                // materializer was built from rowModifier by LayoutKt.c above, and it is invoked
                // here after the policy, local map and hash are set and before either child is
                // emitted.
                materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                composer.e(2058660585)
                val rowScope = RowScopeInstance.a

                // Of the four padding values given to PaddingKt.m only the first, h_2.k(24f), is
                // non-zero; the other three are 0.0f, so only one side of the title gets space.
                TextKt.c(
                    e_2.a(ExtractionSource.cardTitle, composer, 0),
                    PaddingKt.m(modifier, h_2.k(24f), 0.0f, 0.0f, 0.0f, 14, null),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTypography.d(),
                    composer,
                    48,
                    0,
                    65532
                )

                // The image is emitted second, after the title, with null in every optional slot
                // and 0.0f for the float.
                ImageKt.a(
                    c_2.d(SettingDrawables.cardImage, composer, 0),
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    124
                )

                // These four calls mirror in reverse order the four opening calls above, the three
                // composer.e calls and composer.s; adding or dropping one on either side breaks
                // that match.
                composer.M()
                composer.N()
                composer.M()
                composer.M()
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (ColumnScope, Composer, Int) -> Unit

    /**
     * Same shape as buttonLabel but reads ResourceStrings.outlinedButtonLabel().
     */
    val outlinedButtonLabel: (RowScope, Composer, Int) -> Unit = ComposableLambdaKt.c(
        1781649511, false) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(1781649511, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-7.<anonymous> (SettingScreen.kt:631)")
                }
                TextKt.c(
                    e_2.a(ResourceStrings.outlinedButtonLabel(), composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTypography.d(),
                    composer,
                    0,
                    0,
                    65534
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (RowScope, Composer, Int) -> Unit

    /**
     * Identical body to textButtonLabel; since each has its own instance and key, editing one
     * leaves callers of the other unchanged.
     */
    val buttonLabel: (RowScope, Composer, Int) -> Unit = ComposableLambdaKt.c(
        341014766, false) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(341014766, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-8.<anonymous> (SettingScreen.kt:647)")
                }
                TextKt.c(
                    e_2.a(ResourceStrings.buttonLabel(), composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTypography.d(),
                    composer,
                    0,
                    0,
                    65534
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (RowScope, Composer, Int) -> Unit

    /**
     * Calls SettingScreen with a fixed SettingUiState("/ABC1234", isVerified = true), null as the
     * second argument and four empty lambdas, so none of those callbacks has any effect here.
     */
    val settingScreenPreview: (Composer, Int) -> Unit = ComposableLambdaKt.c(
        -1087393587, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(-1087393587, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-9.<anonymous> (SettingScreen.kt:714)")
                }
                SettingScreen(
                    SettingUiState("/ABC1234", isVerified = true),
                    null,
                    { },
                    { },
                    { },
                    { },
                    composer,
                    224640,
                    2
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (Composer, Int) -> Unit

    /**
     * Calls BottomSheetDialog with the fixed string "ABC123456", true and two empty lambdas;
     * having no scope parameter, it is tested against 0xb like the other two-parameter lambdas.
     */
    val bottomSheetDialogPreview: (Composer, Int) -> Unit = ComposableLambdaKt.c(
        1073729031, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(1073729031, changed, -1, "money.com.invoicemanager.feature.setting.ComposableSingletons\$SettingScreenKt.lambda-10.<anonymous> (SettingScreen.kt:731)")
                }
                BottomSheetDialog(
                    "ABC123456",
                    true,
                    { },
                    { },
                    composer,
                    3510
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as (Composer, Int) -> Unit
}
