/*
 * Holds five composable lambdas for the carrier search screen as shared instances, each created by
 * ComposableLambdaKt.composableLambdaInstance with its own integer key. Every body follows one
 * pattern: test the changed bitmask; if the body must run, call traceEventStart under a
 * ComposerKt.K() check, emit content, then make the matching guarded ComposerKt.U() call;
 * otherwise call composer.A(). surfaceLambda hands searchFieldLambda to its SurfaceKt.b call as
 * content. topAppBarLambda emits nothing between its guarded calls.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import money.com.invoicemanager.R
import n1.c_2
import n1.e_2
import u1.h_2
import v0.a_2

/**
 * Composable lambdas of the carrier search screen, kept as shared instances.
 */
internal object `ComposableSingletons$CarrierSearchScreenKt` {
    /**
     * The first argument is this lambda's key, which its traceEventStart call repeats, and false
     * marks the instance as not tracked.
     */
    val searchFieldLambda: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        500616986,
        false,
    ) { composer: Composer, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) != 2 || !composer.t()) {
            // The body runs whenever the masked bits differ from 2. For example, changed = 3 gives
            // 3 and 0xb = 3, so the second test is never reached, and only values whose masked
            // bits equal 2 depend on composer.t().
            if (ComposerKt.K()) {
                ComposerKt.traceEventStart(
                    500616986,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.carrier.presentation.composables.ComposableSingletons\$CarrierSearchScreenKt.lambda-1.<anonymous> (CarrierSearchScreen.kt:93)"
                )
            }
            // Draws the search bar with a null value, the search_carrier_placeholder string,
            // isSearchActive set to false and callbacks with empty bodies.
            CarrierSearchBar(
                value = null,
                placeholder = e_2.a(R.string.search_carrier_placeholder, composer, 0),
                isSearchActive = false,
                onValueChanged = { _: TextFieldValue -> },
                onClearClicked = {},
                modifier = null,
                onSearchBarFocusChanged = null,
                composer = composer,
                changed = 0x6c00,
                0x65
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            // Reached only when the masked bits equal 2 and composer.t() returns true.
            composer.A()
        }
    } as (Composer, Int) -> Unit

    val surfaceLambda: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        -1070661418,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.traceEventStart(
                    -1070661418,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.carrier.presentation.composables.ComposableSingletons\$CarrierSearchScreenKt.lambda-2.<anonymous> (CarrierSearchScreen.kt:92)"
                )
            }
            // Hands searchFieldLambda over as the content argument and takes its color from
            // Color.b.g().
            SurfaceKt.b(
                modifier = null,
                shape = null,
                color = Color.b.g(),
                contentColor = 0L,
                border = null,
                elevation = 0.0f,
                content = searchFieldLambda,
                composer = composer,
                changed = 1573248,
                0x3b
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (Composer, Int) -> Unit

    val searchIconLambda: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        1098082325,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.traceEventStart(
                    1098082325,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.carrier.presentation.composables.ComposableSingletons\$CarrierSearchScreenKt.lambda-3.<anonymous> (CarrierSearchScreen.kt:214)"
                )
            }
            // The 24 passed through h_2.k is the only size input to the modifier that the image
            // below receives.
            val modifier = SizeKt.t(
                Modifier.a,
                h_2.k(24)
            )
            // Draws the icon_carrier_search drawable, loaded through c_2.d, with "search" as its
            // content description and the modifier built above.
            ImageKt.a(
                c_2.d(R.drawable.icon_carrier_search, composer, 0),
                "search",
                modifier,
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (Composer, Int) -> Unit

    val trailingIconLambda: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        -732418461,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.traceEventStart(
                    -732418461,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.carrier.presentation.composables.ComposableSingletons\$CarrierSearchScreenKt.lambda-4.<anonymous> (CarrierSearchScreen.kt:416)"
                )
            }
            // Unlike the search image, this icon has a null content description, and its vector
            // comes from w0.b_2.a applied to a_2.a.
            IconKt.c(
                imageVector = w0.b_2.a(a_2.a),
                contentDescription = null,
                modifier = null,
                tint = Color.b.g(),
                composer = composer,
                changed = 3120,
                0x4
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (Composer, Int) -> Unit

    /**
     * Tests mask 0x51 against 16 instead of 0xb against 2. For example, changed = 17 gives 17 and
     * 0x51 = 17, not 16, so the body runs without consulting composer.t().
     */
    val topAppBarLambda: (RowScope, Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        970690864,
        false,
    ) { rowScope: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.traceEventStart(
                    970690864,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.carrier.presentation.composables.ComposableSingletons\$CarrierSearchScreenKt.lambda-5.<anonymous> (CarrierSearchScreen.kt:424)"
                )
            }
            // No content is emitted between the two guarded calls, so this row lambda adds nothing
            // to its row.
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (RowScope, Composer, Int) -> Unit
}
