/*
 * Draws a scrollable preview column of small-tree views that all share one click channel. The
 * column first holds a strip, then a row pairing SmallTreeView with LegacySmallTreeView on the lv3
 * drawable. After that it holds one strip and one SmallTreeView for each tree level from lv1 to
 * lv6. Every click callback built here passes Unit to clickChannel, and LegacySmallTreeView
 * receives the channel itself. Layout nodes are emitted by hand through the composer, so the open
 * and close calls must keep their order.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.t0_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.channels.e_2
import kotlin.collections.r_2
import n1.c_2
import u1.h_2

internal class PreviewContent(
    private val clickChannel: e_2<Unit>,
): (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        // The body is skipped via composer.A() when changed masked with 0xb equals 2 and
        // composer.t() holds; changed 2 or 6 gives 2 and may skip, while 3 gives 3 and always runs
        // the body.
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.A()
        } else {
            // ComposerKt.V here and ComposerKt.U at the end each run only when ComposerKt.K() is
            // true.
            if (ComposerKt.K()) {
                ComposerKt.V(
                    1542843001,
                    changed,
                    -1,
                    "money.com.invoicemanager.base.presentation.composables.smalltree.SmallTreeViewPreview.<anonymous>.<anonymous> (SmallTreeView.kt:76)"
                )
            }
            val modifier = SizeKt.C(g_2.a, null, false, 3, null)
            val scrollState = ScrollKt.c(0, composer, 0, 1)
            val scrollModifier = ScrollKt.f(modifier, scrollState, false, null, false, 14, null)
            val horizontalAlignment = b_2.a.g()
            // The seven composer.e calls in this method are matched by seven composer.M calls, and
            // the two composer.s calls by two composer.N calls, closed in reverse order; keep
            // these counts equal when adding or removing a block.
            composer.e(-483455358)
            val columnVerticalArrangement = Arrangement.a.h()
            val columnHorizontalAlignment = horizontalAlignment
            val columnMeasurePolicy = ColumnKt.a(columnVerticalArrangement, columnHorizontalAlignment, composer, 48)
            composer.e(-1323940314)
            val compositeKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
            val localMap = composer.E()
            val companion = ComposeUiNode.T
            val initBlock = companion.a()
            val modifierComposable = LayoutKt.c(scrollModifier)
            val applier = composer.w()
            // If composer.w() is not an androidx.compose.runtime.e_2,
            // androidx.compose.runtime.g_2.c() is called before composer.s() runs.
            val applierValid = applier is androidx.compose.runtime.e_2
            if (!applierValid) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            // composer.Q receives initBlock from companion.a() only when composer.n() is true;
            // otherwise composer.G() is called.
            if (composer.n()) {
                composer.Q(initBlock)
            } else {
                composer.G()
            }
            val columnComposer = Updater.a(composer)
            Updater.c(columnComposer, columnMeasurePolicy, companion.e())
            Updater.c(columnComposer, localMap, companion.g())
            val columnSetCompositeKeyHash = companion.b()
            if (columnComposer.n() || columnComposer.f() != compositeKeyHash) {
                columnComposer.I(compositeKeyHash)
                columnComposer.T(compositeKeyHash, columnSetCompositeKeyHash)
            }
            // modifierComposable, built from scrollModifier, runs after the measure policy and
            // local map are set and before the column's children.
            modifierComposable(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2058660585)

            // The first child is t0_2.a on a g_2.a modifier passed through SizeKt.h and SizeKt.i
            // with h_2.k(30f) and given a q1_2.b.c() background.
            val modifier2 = SizeKt.h(g_2.a, 0.0f, 1, null)
            t0_2.a(
                BackgroundKt.b(
                    SizeKt.i(modifier2, h_2.k(30f)),
                    q1_2.b.c(),
                    null,
                    2,
                    null
                ), composer, 0
            )


            // The row repeats the column's node steps with RowKt.a's policy, its own key hash and
            // a plain g_2.a modifier in place of scrollModifier.
            val rowArrangement = Arrangement.a.e()
            composer.e(693286680)
            val rowVerticalAlignment = b_2.a.l()
            val columnMeasurePolicy2 = RowKt.a(rowArrangement, rowVerticalAlignment, composer, 6)
            composer.e(-1323940314)
            val compositeKeyHash2 = androidx.compose.runtime.g_2.a(composer, 0)
            val localMap2 = composer.E()
            val companion2 = ComposeUiNode.T
            val initBlock2 = companion2.a()
            val modifierComposable2 = LayoutKt.c(g_2.a)
            val applier2 = composer.w()
            val applierValid2 = applier2 is androidx.compose.runtime.e_2
            if (!applierValid2) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(initBlock2)
            } else {
                composer.G()
            }
            val rowComposer = Updater.a(composer)
            Updater.c(rowComposer, columnMeasurePolicy2, companion2.e())
            Updater.c(rowComposer, localMap2, companion2.g())
            val setCompositeKeyHash2 = companion2.b()
            if (rowComposer.n() || rowComposer.f() != compositeKeyHash2) {
                rowComposer.I(compositeKeyHash2)
                rowComposer.T(compositeKeyHash2, setCompositeKeyHash2)
            }
            modifierComposable2(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2058660585)

            // Both row children get an identical m0_2.a(o0_2.a, g_2.a, 1f, ...) modifier; this
            // SmallTreeView shows lv3 with false as its fifth argument.
            SmallTreeView(
                m0_2.a(
                    o0_2.a,
                    g_2.a,
                    1f,
                    false,
                    2,
                    null
                ),
                null,
                c_2.d(money.com.invoicemanager.R.drawable.frag_barcode_tree_lv3, composer, 0),
                "再輸入13張發票\n 樹苗就能變成小樹囉",
                false,
                PreviewClickAction1(clickChannel),
                PreviewClickAction2(clickChannel),
                composer,
                28160,
                2,
            )

            // LegacySmallTreeView takes the drawable id and clickChannel directly rather than
            // click callbacks.
            LegacySmallTreeView(
                m0_2.a(
                    o0_2.a,
                    g_2.a,
                    1f,
                    false,
                    2,
                    null
                ),
                money.com.invoicemanager.R.drawable.frag_barcode_tree_lv3,
                clickChannel,
                composer,
                512,
                0,
            )



            // Closes the row: three M calls and one N match the row's three e calls and its s
            // call.
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            // The tree-level loop sits in its own group, opened here and closed by the first M
            // after the loop.
            composer.e(1034533582)
            for (treeBitmapRes in r_2.p(
                money.com.invoicemanager.R.drawable.frag_barcode_tree_lv1,
                money.com.invoicemanager.R.drawable.frag_barcode_tree_lv2,
                money.com.invoicemanager.R.drawable.frag_barcode_tree_lv3,
                money.com.invoicemanager.R.drawable.frag_barcode_tree_lv4,
                money.com.invoicemanager.R.drawable.frag_barcode_tree_lv5,
                money.com.invoicemanager.R.drawable.frag_barcode_tree_lv6,
            )) {
                val modifier2 = SizeKt.h(g_2.a, 0.0f, 1, null)
                t0_2.a(
                    BackgroundKt.b(
                        SizeKt.i(modifier2, h_2.k(30f)),
                        q1_2.b.c(),
                        null,
                        2,
                        null
                    ), composer, 0
                )

                // The fifth argument is true only for lv1 and lv2, so lv1 passes true and lv3
                // passes false; each pass builds new PreviewClickAction3 and 4 on the same
                // channel.
                SmallTreeView(
                    SizeKt.h(g_2.a, 0.0f, 1, null),
                    null,
                    c_2.d(treeBitmapRes, composer, 0),
                    "再輸入13張發票\n樹苗就能變成小樹囉",
                    treeBitmapRes == money.com.invoicemanager.R.drawable.frag_barcode_tree_lv1 || treeBitmapRes == money.com.invoicemanager.R.drawable.frag_barcode_tree_lv2,
                    PreviewClickAction3(clickChannel),
                    PreviewClickAction4(clickChannel),
                    composer,
                    3590,
                    2,
                )
            }
            // After the loop group closes, the remaining calls close the column's three e groups
            // and its s node.
            composer.M()
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        }
    }
}
