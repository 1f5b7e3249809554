package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.graphics.Typeface
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconButtonKt
import androidx.compose.material.TextKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.s3_2
import androidx.compose.material3.t3_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.r2_2
import androidx.compose.ui.graphics.q1_2
import com.google.maps.android.compose.h0_2
import com.google.maps.android.compose.u_2
import app.model2.MapLocation
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import u1.h_2
import u1.p_2
import u1.s_2

fun hotMapScreenSetSheetHeight(state: a1_2<p_2>, value: Long) {
    state.setValue(p_2.b(value))
}

fun unwrapMapProperties(state: a1_2<u_2>): u_2 {
    return state.getValue_2()
}

fun unwrapMapUiSettings(state: a1_2<h0_2>): h0_2 {
    return state.getValue_2()
}

fun unwrapMapLocation(state: r2_2<MapLocation>): MapLocation {
    return state.getValue_2()
}

fun unwrapTypeface(state: r2_2<out Typeface>): Typeface {
    return state.getValue_2()
}

fun HotMapAppBar(
    onAppBarBackClick: () -> Unit,
    title: String,
    composer: i_2,
    changed: Int
) {
    // The key -850078221 is repeated in the trace call below and should stay the same in both
    // places.
    val restartComposer = composer.q(-850078221)
    // Mark which parameters changed since the last composition
    val changedWithBack = if ((changed and 0xe) == 0) {
        (if (restartComposer.l(onAppBarBackClick)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 4–6 (0x70) do the same for title, with 32 and 16 taking the place of 4 and 2.
    val dirty = if ((changed and 0x70) == 0) {
        changedWithBack or (if (restartComposer.R(title)) 32 else 16)
    } else {
        changedWithBack
    }
    // The mask 0x5b keeps bits 0, 1, 3, 4 and 6. A result of 18 means 2 + 16, the "otherwise"
    // value for both parameters, with every other masked bit clear.
    if ((dirty and 0x5b) == 18 && restartComposer.t()) {
        restartComposer.A()
    } else {
        if (ComposerKt.K()) {
            ComposerKt.V(
                -850078221, dirty, -1,
                "money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapAppBar (HotMapScreen.kt:998)"
            )
        }
        val modifier = SizeKt.k(androidx.compose.ui.g_2.a, 0.0f, h_2.k(56), 1, null)
        val colors: s3_2 = t3_2.a.a(
            ThemeAccessor.getColors(restartComposer, ThemeAccessor.stable).getAppBarColor(),
            0L, 0L, 0L, 0L, restartComposer, t3_2.b shl 15, 30
        )
        AppBarKt.c(
            androidx.compose.runtime.internal.b_2.b(restartComposer, -1943452754, true,
                { titleComposer: i_2, titleChanged: Int ->
                    if ((titleChanged and 0xb) == 2 && titleComposer.t()) {
                        titleComposer.A()
                    } else {
                        if (ComposerKt.K()) {
                            ComposerKt.V(
                                -1943452754, titleChanged, -1,
                                "money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapAppBar.<anonymous> (HotMapScreen.kt:1004)"
                            )
                        }
                        val textColor = q1_2.b.g()
                        val textAlign = androidx.compose.ui.text.style.i_2.b.a()
                        val fontWeight = androidx.compose.ui.text.font.w_2.b.b()
                        val fontSize = s_2.f(17)
                        // Shifting dirty right by 3 moves title's field from bits 4–6 down to bits
                        // 1–3, the first-argument slot. For example, 0x20 >> 3 = 4, and 4 & 0xe =
                        // 4.
                        TextKt.c(
                            title, null, textColor, fontSize, null, fontWeight, null, 0L, null,
                            androidx.compose.ui.text.style.i_2.g(textAlign), 0L, 0, false, 0, 0, null, null,
                            titleComposer, ((dirty shr 3) and 0xe) or 0x30d80, 0, 130514
                        )
                        if (ComposerKt.K()) {
                            ComposerKt.U()
                        }
                    }
                }),
            modifier,
            androidx.compose.runtime.internal.b_2.b(restartComposer, 156285676, true,
                { iconComposer: i_2, iconChanged: Int ->
                    if ((iconChanged and 0xb) == 2 && iconComposer.t()) {
                        iconComposer.A()
                    } else {
                        if (ComposerKt.K()) {
                            ComposerKt.V(
                                156285676, iconChanged, -1,
                                "money.com.invoicemanager.feature.hotmap.presentation.composables.HotMapAppBar.<anonymous> (HotMapScreen.kt:1013)"
                            )
                        }
                        // onAppBarBackClick is already in bits 1–3, so its field is passed
                        // unshifted as the first argument.
                        IconButtonKt.a(
                            onAppBarBackClick, null, false, null,
                            `ComposableSingletons$HotMapScreenKt`.a.c(),
                            iconComposer, (dirty and 0xe) or 0x6000, 14
                        )
                        if (ComposerKt.K()) {
                            ComposerKt.U()
                        }
                    }
                }),
            `ComposableSingletons$HotMapScreenKt`.a.d(), null, colors, null, restartComposer, 3510, 80
        )
        if (ComposerKt.K()) {
            ComposerKt.U()
        }
    }
    val scope = restartComposer.y()
    if (scope != null) {
        // Recompose with the same arguments when this scope is invalidated
        scope.a { scopeComposer: i_2, _: Int ->
            HotMapAppBar(onAppBarBackClick, title, scopeComposer, n1_2.a(changed or 1))
        }
    }
}
