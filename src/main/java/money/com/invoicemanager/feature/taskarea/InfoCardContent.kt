/*
 * Lays out the body of an info card. An outer Row holds a text Column and an illustration, and the
 * Column stacks a title Row above a message line. The title Row holds the title, my task count and
 * an arrow icon. Each of the three containers is set up the same way: composer.e calls, a measure
 * policy, a node made with composer.Q or reused with composer.G, then the policy, local map and
 * key hash written through Updater. Each container ends with one composer.M, N, M, M run at its
 * close, innermost first. Slices of dirty are shifted out and passed to the title and message
 * texts.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.u1_2
import androidx.compose.ui.draw.o
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import ci.q_2

import icons.AppIcons

import money.com.invoicemanager.core.designsystem.ThemeAccessor

/**
 * タスクエリア画面の情報カードの内容。
 */
internal class InfoCardContent(
    private val message: String,
    private val dirty: Int,
    private val title: String,
    private val myTaskCount: Int
) : q_2<l_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(cardScope: l_2, composer: androidx.compose.runtime.i_2, `$changed`: Int) {
        // When the $changed bits masked with 0x51 equal 16 and composer.t() returns true, the
        // whole card body below is skipped.
        if ((`$changed` and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            if (ComposerKt.K()) {
                ComposerKt.V(
                    -1341785098,
                    `$changed`,
                    -1,
                    "money.com.invoicemanager.feature.taskarea.InfoCard.<anonymous>.<anonymous> (TaskAreaScreen.kt:611)"
                )
            }
            composer.e(693286680)
            val modifier = androidx.compose.ui.g_2.a
            val arrangement = Arrangement.a
            val rowArrangement = arrangement.g()
            val alignment = androidx.compose.ui.b_2.a
            val rowMeasurePolicy = RowKt.a(rowArrangement, alignment.l(), composer, 0)
            composer.e(-1323940314)
            // 外側の Row のレイアウトノードを生成
            val rowKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
            val rowLocalMap = composer.E()
            val nodeCompanion = ComposeUiNode.T
            val rowFactory = nodeCompanion.a()
            val rowContent = LayoutKt.c(modifier)
            if (composer.w() !is androidx.compose.runtime.e_2) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            // The factory is passed to composer.Q only when composer.n() is true; otherwise
            // composer.G() runs and rowFactory goes unused.
            if (composer.n()) {
                composer.Q(rowFactory)
            } else {
                composer.G()
            }
            val rowUpdater = Updater.a(composer)
            Updater.c(rowUpdater, rowMeasurePolicy, nodeCompanion.e())
            Updater.c(rowUpdater, rowLocalMap, nodeCompanion.g())
            val setRowKeyHash = nodeCompanion.b()
            // The key hash is written only when rowUpdater.n() is true or the value from
            // rowUpdater.f() differs, so an unchanged hash skips the setter.
            if (rowUpdater.n() || rowUpdater.f() != rowKeyHash) {
                rowUpdater.I(rowKeyHash)
                rowUpdater.T(rowKeyHash, setRowKeyHash)
            }
            rowContent.invoke(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            // This one o0_2.a instance serves twice. m0_2.a gets it with 1.0f for the Column's
            // modifier, and its c is later used with alignment.a() for the illustration.
            val rowScope: n0_2 = o0_2.a
            // The Column's modifier is built in order: m0_2.a with rowScope, then SizeKt.i with
            // headerHeight, then PaddingKt.m with startPadding and 8.
            val weightedModifier = SizeKt.i(m0_2.a(rowScope, modifier, 1.0f, false, 2, null), headerHeight)
            // startPadding is used again in the illustration's padding below, so changing it moves
            // both the text block and the image.
            val startPadding = u1.h_2.k(16f)
            val columnModifier = PaddingKt.m(weightedModifier, startPadding, 0.0f, u1.h_2.k(8f), 0.0f, 10, null)
            // The Column spaces its children with arrangement.o and 4; the title Row below uses 8
            // between title, count and icon.
            val columnArrangement = arrangement.o(u1.h_2.k(4f))
            composer.e(-483455358)
            val columnMeasurePolicy = ColumnKt.a(columnArrangement, alignment.k(), composer, 6)
            composer.e(-1323940314)
            // テキスト用 Column のレイアウトノードを生成
            val columnKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
            val columnLocalMap = composer.E()
            val columnFactory = nodeCompanion.a()
            val columnContent = LayoutKt.c(columnModifier)
            if (composer.w() !is androidx.compose.runtime.e_2) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(columnFactory)
            } else {
                composer.G()
            }
            val columnUpdater = Updater.a(composer)
            Updater.c(columnUpdater, columnMeasurePolicy, nodeCompanion.e())
            Updater.c(columnUpdater, columnLocalMap, nodeCompanion.g())
            val setColumnKeyHash = nodeCompanion.b()
            if (columnUpdater.n() || columnUpdater.f() != columnKeyHash) {
                columnUpdater.I(columnKeyHash)
                columnUpdater.T(columnKeyHash, setColumnKeyHash)
            }
            columnContent.invoke(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            // Only the second offset given to PaddingKt.m is non-zero (14); the others are 0.0f.
            val titleRowModifier = PaddingKt.m(modifier, 0.0f, u1.h_2.k(14f), 0.0f, 0.0f, 13, null)
            val titleRowArrangement = arrangement.o(u1.h_2.k(8f))
            val centerVertically = alignment.i()
            composer.e(693286680)
            val titleRowMeasurePolicy = RowKt.a(titleRowArrangement, centerVertically, composer, 54)
            composer.e(-1323940314)
            // タイトル行 Row のレイアウトノードを生成
            val titleRowKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
            val titleRowLocalMap = composer.E()
            val titleRowFactory = nodeCompanion.a()
            val titleRowContent = LayoutKt.c(titleRowModifier)
            if (composer.w() !is androidx.compose.runtime.e_2) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(titleRowFactory)
            } else {
                composer.G()
            }
            val titleRowUpdater = Updater.a(composer)
            Updater.c(titleRowUpdater, titleRowMeasurePolicy, nodeCompanion.e())
            Updater.c(titleRowUpdater, titleRowLocalMap, nodeCompanion.g())
            val setTitleRowKeyHash = nodeCompanion.b()
            if (titleRowUpdater.n() || titleRowUpdater.f() != titleRowKeyHash) {
                titleRowUpdater.I(titleRowKeyHash)
                titleRowUpdater.T(titleRowKeyHash, setTitleRowKeyHash)
            }
            titleRowContent.invoke(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val theme = ThemeAccessor.INSTANCE
            val themeChanged = ThemeAccessor.`$stable`
            // The title takes dirty shr 3 and 0xe, and the message takes dirty shr 6 and 0xe. For
            // example, dirty = 0x50 gives 0xa for the title and 0 for the message, while the count
            // text always gets 0.
            TextKt.c(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                theme.getTypography(composer, themeChanged).subtitle, composer,
                dirty shr 3 and 0xe, 0, 65534
            )
            // The count is shown through plain toString(), so negative or large values are printed
            // as they are, with no clamping or grouping.
            TextKt.c(
                myTaskCount.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                theme.getTypography(composer, themeChanged).headline, composer, 0, 0, 65534
            )
            // The icon gets a null content description, so in this row only the title and count
            // give any text.
            IconKt.b(n1.c_2.d(AppIcons.INSTANCE.arrow, composer, 0), null, o.a(modifier, 180.0f), 0L, composer, 440, 8)
            // The first closing run ends the title Row, so the message text below becomes the
            // Column's second child, under the title Row.
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            // The message uses the theme's subText color and caption style; its dirty slice is the
            // shr 6 one shown above.
            TextKt.c(
                message, null, theme.getColors(composer, themeChanged).subText, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null,
                theme.getTypography(composer, themeChanged).caption, composer, dirty shr 6 and 0xe, 0, 65530
            )
            // The second closing run ends the Column, so the illustration that follows sits in the
            // outer Row beside the Column.
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            // The illustration's modifier is built in order: rowScope.c with alignment.a(), then
            // OffsetKt.c with 4, then PaddingKt.m with startPadding as its third offset.
            ImageKt.a(
                n1.c_2.d(ItemRepositoryApi.infoCardIllustration, composer, 0),
                null,
                PaddingKt.m(
                    OffsetKt.c(rowScope.c(modifier, alignment.a()), 0.0f, u1.h_2.k(4f), 1, null),
                    0.0f,
                    0.0f,
                    startPadding,
                    0.0f,
                    11,
                    null
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            // The last closing run ends the outer Row, which composer.e(693286680) near the top
            // opened.
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            // Pairs with the ComposerKt.V call at the top; both depend on ComposerKt.K() returning
            // true.
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        }
    }
}
