/*
 * Builds seven composable lambdas once, each through ComposableLambdaKt.c with its own integer key
 * and the flag false, and keeps them in this object's vals. Every lambda masks its Int argument.
 * When the masked value matches and composer.t() returns true, it only calls composer.A();
 * otherwise it runs its body between ComposerKt.V and ComposerKt.U, both behind ComposerKt.K().
 * Four bodies feed an AppIcons icon through n1.c_2.d into IconKt.b. One hands a themed background
 * modifier to loadErrorContent, one opens two nested node levels holding IMLoadingView and a
 * loading message, and one shows a button label string.
 */
package money.com.invoicemanager.feature.cylario

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.n0_2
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

// Composable lambdas of the reward delegate web screen, created once and shared.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$RewardDelegateWebScreenKt` {
    /**
     * The key 34962172 is given again to ComposerKt.V inside the body. Each lambda in this object
     * pairs its own key with its own ComposerKt.V call, and no two lambdas share a key.
     */
    val firstComposable: p_2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            34962172,
            false,
        ) {
                composer: Composer,
                it: Int,
            ->
            if ((it and 0xB == 2) && composer.t()) {
                // Kotlin's infix and binds tighter than ==, so the test is (it and 0xB) == 2, and
                // among bits 0, 1 and 3 only bit 1 may be set. it = 2 gives 2 and, with
                // composer.t() true, lands here; it = 3 gives 3 and it = 10 gives 10, so both run
                // the body below.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    // Only reached when ComposerKt.K() is true; the string names this lambda and
                    // its place in RewardDelegateWebScreen.kt.
                    ComposerKt.V(
                        34962172,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$RewardDelegateWebScreenKt.lambda-1.<anonymous> (RewardDelegateWebScreen.kt:153)",
                    )
                }
                // The image comes from AppIcons.webNavigationIcon() through n1.c_2.d. The
                // remaining arguments (null, null, 0L, the composer, 56 and 12) are the same in
                // every icon lambda here, so those lambdas differ only in the AppIcons call and
                // their key.
                IconKt.b(
                    n1.c_2.d(
                        AppIcons.webNavigationIcon(),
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
                    // Pairs with the ComposerKt.V call at the top of this branch, behind the same
                    // ComposerKt.K() check.
                    ComposerKt.U()
                }
            }
        } as p_2<Composer, Int, Unit>

    val secondComposable: p_2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            89144973,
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
                        89144973,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$RewardDelegateWebScreenKt.lambda-2.<anonymous> (RewardDelegateWebScreen.kt:161)",
                    )
                }
                // Same call shape as firstComposable, with AppIcons.actionIcon() as the image.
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

    val thirdComposable: q_2<h_2, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -1494176240,
            false,
        ) {
                scope: h_2,
                composer: Composer,
                it: Int,
            ->
            if ((it and 0x51 == 16) &&
                composer.t()
            ) {
                // This lambda also receives a scope, and its mask is 0x51, keeping bits 0, 4 and
                // 6; the skip needs exactly 16. it = 16 lands here when composer.t() holds, while
                // it = 17 gives 17 and it = 80 gives 80, so both run the body.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(
                        -1494176240,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$RewardDelegateWebScreenKt.lambda-3.<anonymous> (RewardDelegateWebScreen.kt:202)",
                    )
                }
                // The modifier starts from Modifier, passes through SizeKt.f with 0.0f, 1 and
                // null, then through BackgroundKt.b with the background colour from
                // ThemeAccessor.getColors(composer, ThemeAccessor.FLAGS). The colour is read on
                // every run of this body, not once at creation.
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

    val fourthComposable: r_2<h_2, Float, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -2020368380,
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
                // Here the mask is 0x281, keeping bits 0, 7 and 9, and the skip needs exactly 128.
                // it = 128 lands here when composer.t() holds, while it = 129 or 640 yields 129 or
                // 640 and the layout below runs. The missing parentheses change nothing, since
                // infix and binds tighter than ==.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(
                        -2020368380,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$RewardDelegateWebScreenKt.lambda-4.<anonymous> (RewardDelegateWebScreen.kt:209)",
                    )
                }
                // Every composer.e call from here on is matched by one of the closing calls at the
                // end of this branch. The outer level uses the keys 733328855, -1323940314 and
                // 2058660585; the inner one repeats the last two after -483455358.
                composer.e(733328855)
                val measurePolicy =
                    BoxKt.h(
                        Alignment.e(),
                        false,
                        composer,
                        6,
                    )
                composer.e(-1323940314)
                // The hash and localMap are taken before composer.s() and are written into the
                // node only after composer.Q or composer.G has run.
                val compositeKeyHash = ComposablesKt.a(composer, 0)
                val localMap = composer.E()

                val companion = ComposeUiNode.Companion
                val factory = companion.a()
                val materializeBlock = LayoutKt.c(SizeKt.f(Modifier, 0.0f, 1, null))
                // A composer.w() value that is not an Applier makes ComposablesKt.c() run before
                // any node work starts.
                if (composer.w() !is Applier<*>) {
                    ComposablesKt.c()
                }
                composer.s()
                // composer.n() chooses the path: when true, composer.Q receives factory; when
                // false, composer.G() runs and factory goes unused on this pass.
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
                // The hash is written only when updater.n() is true or the value read through
                // updater.f() differs from compositeKeyHash. When the stored value already equals
                // it, neither updater.I nor updater.T runs.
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
                // The block from LayoutKt.c, built on the SizeKt.f modifier, runs last for this
                // level, after measurePolicy (via companion.e()), localMap (via companion.g()) and
                // the hash are set. It receives the composer wrapped by SkippableUpdater.b and
                // then SkippableUpdater.a.
                materializeBlock.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                composer.e(2058660585)

                composer.e(-483455358)
                // The inner level repeats the outer steps with ColumnKt.a in place of BoxKt.h. It
                // is fed with Arrangement.o over u1.h_2.k(8), Alignment.g() and the int 54 rather
                // than 6.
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
                // Unlike the outer level, the inner block is built from the bare Modifier, with no
                // SizeKt.f step.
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
                // IMLoadingView and then the message below are the only content placed inside the
                // inner level.
                IMLoadingView(
                    null,
                    composer,
                    0,
                    1,
                )
                // The message comes from ItemRepositoryApi.loadingMessage through n1.e_2.a, with
                // the theme text colour and typography().bodyStyle(). Its last int is 65530,
                // whereas the button label in seventhComposable passes 0L as colour and 65534, a
                // difference of 4.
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
                // The eight closing calls mirror the openings in reverse. The last composer.e gets
                // M, the second composer.s() gets N, the next three composer.e calls get M, the
                // first composer.s() gets N and the first two composer.e calls get M, which spells
                // M N M M M N M M. Adding or dropping a level means editing both ends.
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

    val fifthComposable: p_2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            618259701,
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
                        618259701,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$RewardDelegateWebScreenKt.lambda-5.<anonymous> (RewardDelegateWebScreen.kt:263)",
                    )
                }
                // Same shape as the other icon lambdas, with AppIcons.navigationIcon() as the
                // image.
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

    val sixthComposable: p_2<Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -1465586466,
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
                        -1465586466,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$RewardDelegateWebScreenKt.lambda-6.<anonymous> (RewardDelegateWebScreen.kt:289)",
                    )
                }
                // Again the same shape, this time with AppIcons.webContentIcon().
                IconKt.b(
                    n1.c_2.d(
                        AppIcons.webContentIcon(),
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

    val seventhComposable: q_2<n0_2, Composer, Int, Unit> =
        ComposableLambdaKt.c(
            -1934157519,
            false,
        ) {
                scope: n0_2,
                composer: Composer,
                it: Int,
            ->
            if ((it and 0x51 == 16) &&
                composer.t()
            ) {
                // The scope here is an n0_2 instead of an h_2, yet the skip test is the same mask
                // 0x51 with result 16 as in thirdComposable.
                composer.A()
            } else {
                if (ComposerKt.K()) {
                    ComposerKt.V(
                        -1934157519,
                        it,
                        -1,
                        "money.com.invoicemanager.feature.cylario.ComposableSingletons\$RewardDelegateWebScreenKt.lambda-7.<anonymous> (RewardDelegateWebScreen.kt:315)",
                    )
                }
                // Shows the ItemRepositoryApi.buttonLabel string in typography().bodyStyle(); the
                // colour slot stays 0L and the final mask is 65534.
                TextKt.c(
                    n1.e_2.a(
                        ItemRepositoryApi.buttonLabel,
                        composer,
                        0,
                    ),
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
                    typography().bodyStyle(),
                    composer,
                    0,
                    0,
                    65534,
                )
                if (ComposerKt.K()) {
                    ComposerKt.U()
                }
            }
        } as q_2<n0_2, Composer, Int, Unit>
}
