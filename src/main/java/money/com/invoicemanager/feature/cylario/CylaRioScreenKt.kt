/*
 * Builds five composable lambdas once through ComposableLambdaKt.c, each under its own integer
 * key, and keeps them in this object's vals. Each one masks its Int argument and, if the masked
 * value matches and composer.t() returns true, calls only composer.A(). Otherwise its body sits
 * between ComposerKt.V and ComposerKt.U, which both hinge on ComposerKt.K(). Three bodies hand an
 * AppIcons icon through n1.c_2.d to IconKt.b. One gives loadErrorContent a modifier with the theme
 * background colour, and one opens two nested node levels around IMLoadingView and a loading
 * message. The last two match bodies in the reward delegate web screen object but carry different
 * keys and source strings.
 */
package money.com.invoicemanager.feature.cylario

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import ci.p_2
import ci.q_2
import ci.r_2

import icons.AppIcons

import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.typography
import money.com.invoicemanager.core.designsystem.component.IMLoadingView
import money.com.invoicemanager.core.designsystem.component.loadErrorContent

// Composable lambdas of the invoice reward screen, created once and shared.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CylaRioScreenKt` {
    /**
     * Key 1903274479 is the same number the ComposerKt.V call below receives as its first
     * argument.
     */
    val firstComposable: p_2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            1903274479,
            false,
        ) {
                composer: Composer,
                it: Int,
            ->
            if ((it and 0xB == 2) && composer.t()) {
                // The test reads (it and 0xB) == 2, since infix and binds tighter than ==. it = 6
                // gives 2 and skips when composer.t() holds; it = 7 gives 3 and runs the body.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    // Runs behind ComposerKt.K() only; the string names this lambda with a place
                    // in CylaRioScreen.kt.
                    ComposerKt.V(
                        1903274479,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$CylaRioScreenKt.lambda-1.<anonymous> (CylaRioScreen.kt:199)",
                    )
                }
                // AppIcons.navigationIcon() goes through n1.c_2.d before IconKt.b; the other
                // arguments match the two icon lambdas that follow.
                IconKt.b(
                    n1.c_2.d(
                        AppIcons.navigationIcon(),
                        composer,
                        0,
                    ),
                    null,
                    null,
                    0L,
                    composer,
                    56,
                    12,
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as p_2<Composer, Int, Unit>

    val secondComposable: p_2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -361623722,
            false,
        ) {
                composer: Composer,
                it: Int,
            ->
            if ((it and 0xB == 2) && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(
                        -361623722,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$CylaRioScreenKt.lambda-2.<anonymous> (CylaRioScreen.kt:209)",
                    )
                }
                // Identical to firstComposable except for AppIcons.actionIcon() and the key.
                IconKt.b(
                    n1.c_2.d(
                        AppIcons.actionIcon(),
                        composer,
                        0,
                    ),
                    null,
                    null,
                    0L,
                    composer,
                    56,
                    12,
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as p_2<Composer, Int, Unit>

    val thirdComposable: p_2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            1206340054,
            false,
        ) {
                composer: Composer,
                it: Int,
            ->
            if ((it and 0xB == 2) && composer.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(
                        1206340054,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$CylaRioScreenKt.lambda-3.<anonymous> (CylaRioScreen.kt:237)",
                    )
                }
                // Identical again, with AppIcons.contentIcon() as the image.
                IconKt.b(
                    n1.c_2.d(
                        AppIcons.contentIcon(),
                        composer,
                        0,
                    ),
                    null,
                    null,
                    0L,
                    composer,
                    56,
                    12,
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as p_2<Composer, Int, Unit>

    val fourthComposable: q_2<h_2, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            412435788,
            false,
        ) {
                scope: h_2,
                composer: Composer,
                it: Int,
            ->
            if ((it and 0x51 == 16) &&
                composer.t()
            ) {
                // The mask 0x51 keeps bits 0, 4 and 6 and the skip needs 16. it = 18 gives 16 and
                // can skip, and it = 20 gives 16 too, while it = 32 gives 0 and runs the body.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(
                        412435788,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$CylaRioScreenKt.lambda-4.<anonymous> (CylaRioScreen.kt:367)",
                    )
                }
                // The modifier chain is SizeKt.f on Modifier followed by BackgroundKt.b with the
                // theme background colour; both trailing ints passed to loadErrorContent are 0.
                loadErrorContent(
                    BackgroundKt.b(
                        SizeKt.f(Modifier, 0.0f, 1, null),
                        ThemeAccessor.getColors(composer, ThemeAccessor.FLAGS).backgroundColor(),
                        null,
                        2,
                        null,
                    ),
                    composer,
                    0,
                    0,
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as q_2<h_2, Composer, Int, Unit>

    val fifthComposable: r_2<h_2, Float, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -1859357376,
            false,
        ) {
                scope: h_2,
                padding: Float,
                composer: Composer,
                it: Int,
            ->
            if (it and 0x281 == 128 &&
                composer.t()
            ) {
                // Mask 0x281 keeps bits 0, 7 and 9 and the skip needs 128. it = 130 gives 128 and
                // can skip, it = 384 also gives 128, and it = 640 gives 640, so the layout runs.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(
                        -1859357376,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$CylaRioScreenKt.lambda-5.<anonymous> (CylaRioScreen.kt:374)",
                    )
                }
                // Six composer.e calls and two composer.s() calls in this branch are answered,
                // innermost first, by the eight M and N calls at its end. The outer level's first
                // key is 733328855 and the inner level's is -483455358.
                composer.e(733328855)
                val measurePolicy =
                    BoxKt.h(
                        Alignment.e(),
                        false,
                        composer,
                        6,
                    )
                composer.e(-1323940314)
                // The key hash and localMap are read before this level's composer.s(), then stored
                // in the node through the updater.
                val compositeKeyHash = ComposablesKt.a(composer, 0)
                val localMap = composer.E()

                val companion = ComposeUiNode.Companion
                val factory = companion.a()
                val materializeBlock = LayoutKt.c(SizeKt.f(Modifier, 0.0f, 1, null))
                // ComposablesKt.c() runs first whenever composer.w() is not an Applier.
                if (composer.w() !is Applier<*>) {
                    ComposablesKt.c()
                }
                composer.s()
                // With composer.n() true, factory is handed to composer.Q; with it false,
                // composer.G() runs instead.
                if (composer.n()) {
                    composer.Q(factory)
                } else {
                    composer.G()
                }
                val updater = Updater.a(composer)
                Updater.c(
                    updater,
                    measurePolicy,
                    companion.e(),
                )
                Updater.c(
                    updater,
                    localMap,
                    companion.g(),
                )
                val setCompositeKeyHash =
                    companion.b()
                // The stored hash is replaced only when updater.n() holds or updater.f() reads a
                // different value; with an equal value, updater.I and updater.T are both skipped.
                if (updater.n() ||
                    updater.f() !=
                    compositeKeyHash
                ) {
                    updater.I(compositeKeyHash)
                    updater.T(
                        compositeKeyHash,
                        setCompositeKeyHash,
                    )
                }
                // The block derived from the SizeKt.f modifier runs after the policy, the locals
                // and the hash are in place.
                materializeBlock.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                composer.e(2058660585)

                composer.e(-483455358)
                // The inner level swaps BoxKt.h for ColumnKt.a, built from Arrangement.o over
                // u1.h_2.k(8) and Alignment.g() with 54.
                val measurePolicy3 =
                    ColumnKt.a(
                        Arrangement.o(
                            u1.h_2.k(
                                8,
                            ),
                        ),
                        Alignment.g(),
                        composer,
                        54,
                    )
                composer.e(-1323940314)
                val compositeKeyHash2 =
                    ComposablesKt.a(composer, 0)
                val localMap2 = composer.E()

                val factory2 = companion.a()
                // This block has no size step, only the plain Modifier.
                val materializeBlock2 =
                    LayoutKt.c(
                        Modifier,
                    )
                if (composer.w() !is Applier<*>) {
                    ComposablesKt.c()
                }
                composer.s()
                if (composer.n()) {
                    composer.Q(factory2)
                } else {
                    composer.G()
                }
                val updater2 = Updater.a(composer)
                Updater.c(
                    updater2,
                    measurePolicy3,
                    companion.e(),
                )
                Updater.c(
                    updater2,
                    localMap2,
                    companion.g(),
                )
                val setCompositeKeyHash2 =
                    companion.b()
                if (updater2.n() ||
                    updater2.f() !=
                    compositeKeyHash2
                ) {
                    updater2.I(compositeKeyHash2)
                    updater2.T(
                        compositeKeyHash2,
                        setCompositeKeyHash2,
                    )
                }
                materializeBlock2.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                composer.e(2058660585)
                // IMLoadingView comes first, then the message text, inside the inner level.
                IMLoadingView(
                    null,
                    composer,
                    0,
                    1,
                )
                // The message is ItemRepositoryApi.loadingMessage through n1.e_2.a, coloured with
                // the theme text colour and styled with typography().bodyStyle(), with mask 65530.
                TextKt.c(
                    n1.e_2.a(
                        ItemRepositoryApi.loadingMessage,
                        composer,
                        0,
                    ),
                    null,
                    ThemeAccessor.getColors(composer, ThemeAccessor.FLAGS).textColor(),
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
                    typography().bodyStyle(),
                    composer,
                    0,
                    0,
                    65530,
                )
                // The closing order M N M M M N M M is the opening order reversed, with each
                // composer.e matched by M and each composer.s() by N; keep both sides in step when
                // editing.
                composer.M()
                composer.N()
                composer.M()
                composer.M()
                composer.M()
                composer.N()
                composer.M()
                composer.M()
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as r_2<h_2, Float, Composer, Int, Unit>
}
