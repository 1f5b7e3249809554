/*
 * Provides the caller's composition-local values, plus any values from an IMCompositionLocal
 * registered in Koin, around the given content.
 */
@file:JvmName("IMCompositionLocalKt")

package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

@Composable
fun IMCompositionLocalProvider(
    vararg values: ProvidedValue<*>,
    content: @Composable () -> Unit,
) {
    val compositionLocals = mutableListOf<ProvidedValue<*>>()
    compositionLocals.addAll(values)
    val local = IMCompositionLocal.resolve()
    // If no implementation is registered, resolve yields null and only the caller's values are
    // provided.
    compositionLocals.addAll(local?.provideValues() ?: emptyArray())
    val locals = compositionLocals.toList()

    CompositionLocalProvider(
        *locals.toTypedArray(),
        content = content,
    )
}
