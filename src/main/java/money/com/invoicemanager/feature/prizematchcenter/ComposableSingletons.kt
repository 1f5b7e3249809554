/*
 * Holds shared composable lambdas for the prize match center screen and the winning-number sharing
 * screen. Each lambda is built once through ComposableLambdaKt.c with a fixed integer key and
 * stored in a val of a nested object. Every lambda first tests its changed argument against a bit
 * mask together with composer.t(). When both hold, it only calls composer.A(); otherwise it runs
 * its body between a ComposerKt.K()-guarded V call and a K()-guarded U call. Most bodies make a
 * single text, icon, image or loadErrorContent call, while three lay out a box through a fixed
 * sequence of composer calls whose openings and closings must stay balanced.
 */
package money.com.invoicemanager.feature.prizematchcenter

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import icons.AppIcons
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.appTypography
import money.com.invoicemanager.core.designsystem.component.loadErrorContent
import strings.CommonStrings

/**
 * Composable lambdas of the prize match center screens, kept as singletons
 * so they are created only once.
 */
internal object ComposableSingletons {
    /**
     * Groups the five lambdas used by the prize match center screen. Being a Kotlin object, its
     * vals are initialized once, on first access, and then shared by every caller.
     */
    object PrizeMatchCenterScreenKt {

        /**
         * Title slot with no scope receiver, so its skip test looks only at changed, masked with
         * 0xB and compared with 0x2. changed = 0x2 or 0x6 gives 0x2, since the 0x4 bit is outside
         * the mask, and allows the skip branch. changed = 0x3 gives 0x3 and always runs the body.
         * The key -421893728 appears both here and in the V call below; keep the two equal.
         */
        val titleComposable: (Composer, Int) -> Unit =
            ComposableLambdaKt.c(-421893728, false) { composer: Composer, changed: Int ->
                if (changed and 0xB == 0x2 && composer.t()) {
                    // Skip branch: reached only when the mask test holds and composer.t() also
                    // returns true, and it does nothing but call composer.A().
                    composer.A()
                } else {
                    // V before the body and U after it sit under the same K() check, so either
                    // both run or neither. V receives the raw changed value, the lambda key and a
                    // label naming the screen file and lambda index.
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            -421893728, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$PrizeMatchCenterScreenKt.lambda-1.<anonymous> (PrizeMatchCenterScreen.kt:244)"
                        )
                    }
                    // The text comes from the ContentLabels.titleRes resource, looked up through
                    // n1.e_2.a with the composer. The value 17 goes through u1.s_2.f, and the
                    // weight is FontWeight.m().
                    TextKt.c(
                        n1.e_2.a(ContentLabels.titleRes, composer, 0), null, 0L, u1.s_2.f(17), null,
                        FontWeight.m(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131030
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (Composer, Int) -> Unit

        /**
         * Button label for a RowScope slot. The receiver is not folded into the skip test (there
         * is no R call), so only changed matters: masked with 0x51, it must equal 0x10. changed =
         * 0x30 gives 0x10 and may skip; changed = 0x11 gives 0x11 and runs the body.
         */
        val buttonTextComposable: (RowScope, Composer, Int) -> Unit =
            ComposableLambdaKt.c(1897734125, false) { textButton: RowScope, composer: Composer, changed: Int ->
                if (changed and 0x51 == 0x10 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            1897734125, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$PrizeMatchCenterScreenKt.lambda-2.<anonymous> (PrizeMatchCenterScreen.kt:260)"
                        )
                    }
                    // The label text comes from the shared CommonStrings.textButtonLabel resource
                    // and its style from appTypography.c(), so changing that typography entry
                    // restyles this label as well.
                    TextKt.c(
                        n1.e_2.a(CommonStrings.textButtonLabel, composer, 0), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, appTypography.c(), composer, 0, 0, 65534
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (RowScope, Composer, Int) -> Unit

        /**
         * Empty slot: nothing sits between the K()-guarded V and U calls, so when the body runs it
         * adds nothing of its own. It still carries its own key and uses the same 0xB/0x2 skip
         * test as the title.
         */
        val emptyComposable: (Composer, Int) -> Unit =
            ComposableLambdaKt.c(1741247022, false) { composer: Composer, changed: Int ->
                if (changed and 0xB == 0x2 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            1741247022, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$PrizeMatchCenterScreenKt.lambda-3.<anonymous> (PrizeMatchCenterScreen.kt:299)"
                        )
                    }
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (Composer, Int) -> Unit

        /**
         * Error content placed in a BoxScope. Unlike the receiver-less lambdas, it folds the scope
         * into a local mask before testing, and that mask, not changed, decides the skip.
         */
        val errorContentComposable: (BoxScope, Composer, Int) -> Unit =
            ComposableLambdaKt.c(1998565827, false) { scope: BoxScope, composer: Composer, changed: Int ->
                var mask = changed
                // When changed has none of the 0xE bits set, composer.R(scope) picks 0x4 (true) or
                // 0x2 (false) to OR in. Example: changed = 0x10 becomes 0x12 or 0x14. 0x12 and
                // 0x5B is 0x12, so the skip test can pass; 0x14 and 0x5B is 0x10, so the body
                // runs. If changed already has an 0xE bit, it is kept as is.
                mask = if (changed and 0xE == 0) mask or (if (composer.R(scope)) 0x4 else 0x2) else mask

                if (mask and 0x5B == 0x12 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            1998565827, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$PrizeMatchCenterScreenKt.lambda-4.<anonymous> (PrizeMatchCenterScreen.kt:501)"
                        )
                    }
                    // loadErrorContent gets the scope's b call on Modifier, wrapped by
                    // BackgroundKt.b with the theme's swatch7. The color is read through
                    // ThemeAccessor with this composer, so it follows whatever getColors returns.
                    loadErrorContent(
                        BackgroundKt.b(
                            scope.b(Modifier),
                            ThemeAccessor.getColors(composer, ThemeAccessor.FLAGS).swatch7,
                            null, 2, null
                        ), composer, 0, 0
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (BoxScope, Composer, Int) -> Unit

        /**
         * Overlay slot with a BoxScope receiver and a Float parameter. Only the scope is folded
         * into the mask, by the same 0xE and 0x5B/0x12 rule as errorContentComposable.
         */
        val overlayComposable: (BoxScope, Float, Composer, Int) -> Unit =
            ComposableLambdaKt.c(-473052489, false) { scope: BoxScope, alpha: Float, composer: Composer, changed: Int ->
                var mask = changed
                // The V call below still receives the original changed value, not this mask.
                mask = if (changed and 0xE == 0) mask or (if (composer.R(scope)) 0x4 else 0x2) else mask

                if (mask and 0x5B == 0x12 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            -473052489, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$PrizeMatchCenterScreenKt.lambda-5.<anonymous> (PrizeMatchCenterScreen.kt:508)"
                        )
                    }
                    // Translucent overlay that swallows clicks while showing a progress indicator
                    val modifier = ClickableKt.e(
                        BackgroundKt.b(
                            androidx.compose.ui.draw.a_2.a(scope.b(Modifier), 0.3F),
                            Color.a(), null, 2, null
                        ),
                        false, null, null, {}, 6, null
                    )
                    // Alignment.e() goes to BoxKt.h together with false. The resulting
                    // measurePolicy is written to the node later through Updater.c.
                    val contentAlignment = Alignment.e()
                    // Inlined Box layout
                    composer.e(733328855)
                    val measurePolicy = BoxKt.h(contentAlignment, false, composer, 6)
                    composer.e(-1323940314)
                    val compositeKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
                    val localMap = composer.E()
                    val companion = ComposeUiNode.Companion
                    val factory = companion.a()
                    val materializer = LayoutKt.c(modifier)
                    // g_2.c() is called only when composer.w() is not an Applier; otherwise this
                    // step does nothing.
                    if (composer.w() !is Applier<*>) {
                        androidx.compose.runtime.g_2.c()
                    }
                    composer.s()
                    // The factory from companion.a() is used only on the n() branch, through Q; on
                    // the other branch G is called and the factory goes unused.
                    if (composer.n()) {
                        composer.Q(factory)
                    } else {
                        composer.G()
                    }
                    // Updater.c writes the measure policy and the local map under companion.e()
                    // and companion.g() on every run, while the key hash below is written only
                    // conditionally.
                    val updater = Updater.a(composer)
                    Updater.c(updater, measurePolicy, companion.e())
                    Updater.c(updater, localMap, companion.g())
                    val setCompositeKeyHash = companion.b()
                    if (updater.n() || updater.f() != compositeKeyHash) {
                        updater.I(compositeKeyHash)
                        updater.T(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The materializer built from the modifier by LayoutKt.c is applied here:
                    // after the node is started and its fields are written, and before the child
                    // is emitted.
                    materializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                    composer.e(2058660585)
                    val boxScope = BoxScopeInstance
                    // This indicator comes from androidx.compose.material and uses the fixed
                    // IMColorPalette.swatch52 instead of a ThemeAccessor color, unlike the
                    // material3 indicator in imageLoadingComposable.
                    androidx.compose.material.ProgressIndicatorKt.b(
                        null, IMColorPalette.swatch52, 0.0F, 0L, 0, composer, 0, 29
                    )
                    // These closings mirror the openings in reverse: M for e(2058660585), N for
                    // s(), then M for e(-1323940314) and M for e(733328855). The result is three M
                    // calls and one N, matching three e calls and one s; any added nesting needs
                    // its own matching pair.
                    composer.M()
                    composer.N()
                    composer.M()
                    composer.M()
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (BoxScope, Float, Composer, Int) -> Unit
    }

    /**
     * Groups the seven lambdas used by the winning-number sharing screen: a title, an icon, three
     * image-state slots and two button labels.
     */
    object WinningNumberSharingActivityKt {

        /**
         * The title text is a literal string rather than a resource, so it skips n1.e_2.a. Its
         * size and weight arguments match the prize match center title: 17 through u1.s_2.f, and
         * FontWeight.m().
         */
        val shareTitleComposable: (Composer, Int) -> Unit =
            ComposableLambdaKt.c(671291736, false) { composer: Composer, changed: Int ->
                if (changed and 0xB == 0x2 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            671291736, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$WinningNumberSharingActivityKt.lambda-1.<anonymous> (WinningNumberSharingActivity.kt:134)"
                        )
                    }
                    TextKt.c(
                        "分享中獎號碼", null, 0L, u1.s_2.f(17), null, FontWeight.m(), null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (Composer, Int) -> Unit

        /**
         * Icon slot with the same 0xB/0x2 skip test as the titles; changed = 0x6 masks to 0x2 just
         * as 0x2 does.
         */
        val shareIconComposable: (Composer, Int) -> Unit =
            ComposableLambdaKt.c(1994520759, false) { composer: Composer, changed: Int ->
                if (changed and 0xB == 0x2 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            1994520759, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$WinningNumberSharingActivityKt.lambda-2.<anonymous> (WinningNumberSharingActivity.kt:145)"
                        )
                    }
                    // The icon painter is AppIcons.navigationIcon obtained through n1.c_2.d. The
                    // second argument is null, so no content description is passed.
                    IconKt.b(
                        n1.c_2.d(AppIcons.navigationIcon, composer, 0),
                        null, null, 0L, composer, 56, 12
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (Composer, Int) -> Unit

        /*
            ---------------------------------SubcomposeAsyncImage---------------------------------
         */
        val imageLoadingComposable: (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int) -> Unit =
            ComposableLambdaKt.c(-314882951, false) { scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading, composer: Composer, changed: Int ->
                if (changed and 0x281 == 0x80 && composer.t()) {
                    // The Loading and Error lambdas mask changed with 0x281 and compare the result
                    // with 0x80. changed = 0x80 or 0x180 gives 0x80, so the skip branch can be
                    // taken; changed = 0x81 gives 0x81 and always runs the body. Neither the scope
                    // nor the state is folded into this test.
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            -314882951, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$WinningNumberSharingActivityKt.lambda-3.<anonymous> (WinningNumberSharingActivity.kt:172)"
                        )
                    }
                    // The box takes SizeKt.f applied to Modifier with 0.0F. It follows the same
                    // box sequence as overlayComposable: three e calls and one s, closed by M, N,
                    // M, M.
                    val modifier = SizeKt.f(Modifier, 0.0F, 1, null)
                    val contentAlignment = Alignment.e()
                    // Inlined Box layout
                    composer.e(733328855)
                    val measurePolicy = BoxKt.h(contentAlignment, false, composer, 6)
                    composer.e(-1323940314)
                    val compositeKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
                    val localMap = composer.E()
                    val companion = ComposeUiNode.Companion
                    val factory = companion.a()
                    val materializer = LayoutKt.c(modifier)
                    if (composer.w() !is Applier<*>) {
                        androidx.compose.runtime.g_2.c()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.Q(factory)
                    } else {
                        composer.G()
                    }
                    val updater = Updater.a(composer)
                    Updater.c(updater, measurePolicy, companion.e())
                    Updater.c(updater, localMap, companion.g())
                    val setCompositeKeyHash = companion.b()
                    if (updater.n() || updater.f() != compositeKeyHash) {
                        updater.I(compositeKeyHash)
                        updater.T(compositeKeyHash, setCompositeKeyHash)
                    }
                    materializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                    composer.e(2058660585)
                    val boxScope = BoxScopeInstance
                    // This material3 indicator is colored by the theme's swatch6, read through
                    // ThemeAccessor for this composer.
                    androidx.compose.material3.ProgressIndicatorKt.b(
                        null, ThemeAccessor.getColors(composer, ThemeAccessor.FLAGS).swatch6,
                        0.0F, 0L, 0, composer, 0, 29
                    )
                    composer.M()
                    composer.N()
                    composer.M()
                    composer.M()
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int) -> Unit

        /**
         * Success slot. Only the scope is folded into the mask, by the same 0xE rule as the box
         * lambdas, and the test is mask and 0x28B equals 0x82. Example: changed = 0x80 becomes
         * 0x82 when R(scope) is false, which passes. It becomes 0x84 when R(scope) is true, which
         * masks to 0x80 and runs the body.
         */
        val imageSuccessComposable: (SubcomposeAsyncImageScope, AsyncImagePainter.State.Success, Composer, Int) -> Unit =
            ComposableLambdaKt.c(-2128395949, false) { scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Success, composer: Composer, changed: Int ->
                var mask = changed
                mask = if (changed and 0xE == 0) mask or (if (composer.R(scope)) 0x4 else 0x2) else mask
                if (mask and 0x28B == 0x82 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            -2128395949, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$WinningNumberSharingActivityKt.lambda-4.<anonymous> (WinningNumberSharingActivity.kt:182)"
                        )
                    }
                    // The painter, content description and scale come from the
                    // SubcomposeAsyncImageScope through j(), contentDescription and e(). The shown
                    // image therefore follows whatever the enclosing async image was given.
                    ImageKt.a(
                        scope.j(), scope.contentDescription, null, null, scope.e(), 0.0F, null,
                        composer, 0, 108
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (SubcomposeAsyncImageScope, AsyncImagePainter.State.Success, Composer, Int) -> Unit

        /**
         * Error slot: a box filled with IMColorPalette.swatch3 holds a padded column with a
         * picture and a message. It uses the 0x281/0x80 skip test without folding in the scope.
         */
        val imageErrorComposable: (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int) -> Unit =
            ComposableLambdaKt.c(1677432751, false) { scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error, composer: Composer, changed: Int ->
                if (changed and 0x281 == 0x80 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            1677432751, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$WinningNumberSharingActivityKt.lambda-5.<anonymous> (WinningNumberSharingActivity.kt:189)"
                        )
                    }
                    val boxModifier = BackgroundKt.b(
                        SizeKt.f(Modifier, 0.0F, 1, null), IMColorPalette.swatch3, null, 2, null
                    )
                    val contentAlignment = Alignment.e()
                    // Inlined Box layout
                    composer.e(733328855)
                    val boxMeasurePolicy = BoxKt.h(contentAlignment, false, composer, 6)
                    composer.e(-1323940314)
                    val boxKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
                    val boxLocalMap = composer.E()
                    val companion = ComposeUiNode.Companion
                    val boxFactory = companion.a()
                    val boxMaterializer = LayoutKt.c(boxModifier)
                    if (composer.w() !is Applier<*>) {
                        androidx.compose.runtime.g_2.c()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.Q(boxFactory)
                    } else {
                        composer.G()
                    }
                    val boxUpdater = Updater.a(composer)
                    Updater.c(boxUpdater, boxMeasurePolicy, companion.e())
                    Updater.c(boxUpdater, boxLocalMap, companion.g())
                    val setBoxKeyHash = companion.b()
                    if (boxUpdater.n() || boxUpdater.f() != boxKeyHash) {
                        boxUpdater.I(boxKeyHash)
                        boxUpdater.T(boxKeyHash, setBoxKeyHash)
                    }
                    boxMaterializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                    composer.e(2058660585)
                    val boxScope = BoxScopeInstance
                    // The column's padding passes 0.0F and 16 (through u1.h_2.k), followed by 1
                    // and null. The column is nested in the box, so its openings start only after
                    // the box's e(2058660585).
                    val columnModifier = PaddingKt.k(Modifier, 0.0F, u1.h_2.k(16), 1, null)
                    // Alignment.g() and Arrangement.h() go to ColumnKt.a with 48 to build the
                    // column measure policy.
                    val horizontalAlignment = Alignment.g()
                    // Inlined Column layout
                    composer.e(-483455358)
                    val columnMeasurePolicy = ColumnKt.a(Arrangement.h(), horizontalAlignment, composer, 48)
                    composer.e(-1323940314)
                    val columnKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
                    val columnLocalMap = composer.E()
                    // The column shares the box's companion object but gets its own factory, key
                    // hash, local map and updater, so the two nodes never share those values.
                    val columnFactory = companion.a()
                    val columnMaterializer = LayoutKt.c(columnModifier)
                    if (composer.w() !is Applier<*>) {
                        androidx.compose.runtime.g_2.c()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.Q(columnFactory)
                    } else {
                        composer.G()
                    }
                    val columnUpdater = Updater.a(composer)
                    Updater.c(columnUpdater, columnMeasurePolicy, companion.e())
                    Updater.c(columnUpdater, columnLocalMap, companion.g())
                    val setColumnKeyHash = companion.b()
                    if (columnUpdater.n() || columnUpdater.f() != columnKeyHash) {
                        columnUpdater.I(columnKeyHash)
                        columnUpdater.T(columnKeyHash, setColumnKeyHash)
                    }
                    columnMaterializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                    composer.e(2058660585)
                    val columnScope = ColumnScopeInstance
                    // The picture is the img_tree_colorless_sadness drawable with no content
                    // description. It is shaped by ColumnScope.a with 1.0F and false, and scaled
                    // with ContentScale.c().
                    ImageKt.a(
                        n1.c_2.d(R.drawable.img_tree_colorless_sadness, composer, 0), null,
                        ColumnScope.a(columnScope, Modifier, 1.0F, false, 2, null), null,
                        ContentScale.c(), 0.0F, null, composer, 24632, 104
                    )
                    // The message uses the theme's swatch4 read through ThemeAccessor, 16 through
                    // u1.s_2.f, and TextAlign.g(TextAlign.a()).
                    TextKt.c(
                        "圖片載入失敗", null,
                        ThemeAccessor.getColors(composer, ThemeAccessor.FLAGS).swatch4,
                        u1.s_2.f(16), null, null, null, 0L, null, TextAlign.g(TextAlign.a()), 0L, 0, false,
                        0, 0, null, null, composer, 3078, 0, 130546
                    )
                    // Eight closings, in two groups of M, N, M, M. The first group closes the
                    // column's e, e, s, e openings in reverse; the second closes the box's. The
                    // six M calls and two N calls match six e calls and two s calls, and moving
                    // one across groups breaks the nesting.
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
            } as (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int) -> Unit

        /**
         * Save button label: literal text with TextAlign.g(TextAlign.a()) and appTypography.d().
         * The RowScope receiver is not part of the 0x51/0x10 skip test.
         */
        val saveButtonComposable: (RowScope, Composer, Int) -> Unit =
            ComposableLambdaKt.c(751542663, false) { button: RowScope, composer: Composer, changed: Int ->
                if (changed and 0x51 == 0x10 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            751542663, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$WinningNumberSharingActivityKt.lambda-6.<anonymous> (WinningNumberSharingActivity.kt:251)"
                        )
                    }
                    TextKt.c(
                        "儲存圖片", null, 0L, 0L, null, null, null, 0L, null, TextAlign.g(TextAlign.a()),
                        0L, 0, false, 0, 0, null, appTypography.d(), composer, 6, 0, 65022
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (RowScope, Composer, Int) -> Unit

        /**
         * Share button label, built like saveButtonComposable except for its text and its key
         * -774035330. The two labels share their style and alignment arguments.
         */
        val shareButtonComposable: (RowScope, Composer, Int) -> Unit =
            ComposableLambdaKt.c(-774035330, false) { button: RowScope, composer: Composer, changed: Int ->
                if (changed and 0x51 == 0x10 && composer.t()) {
                    composer.A()
                } else {
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            -774035330, changed, -1,
                            "money.com.invoicemanager.feature.prizematchcenter.ComposableSingletons\$WinningNumberSharingActivityKt.lambda-7.<anonymous> (WinningNumberSharingActivity.kt:285)"
                        )
                    }
                    TextKt.c(
                        "分享給朋友", null, 0L, 0L, null, null, null, 0L, null, TextAlign.g(TextAlign.a()),
                        0L, 0, false, 0, 0, null, appTypography.d(), composer, 6, 0, 65022
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                }
            } as (RowScope, Composer, Int) -> Unit
    }
}
