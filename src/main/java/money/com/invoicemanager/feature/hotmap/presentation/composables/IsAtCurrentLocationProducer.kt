/*
 * Suspend callback that writes each flag it receives into its produceState scope, so the produced
 * state holds the latest flag.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.runtime.ProduceStateScope

internal class IsAtCurrentLocationProducer(
    private val value: ProduceStateScope<Boolean>,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(atCurrentLocation: Boolean) {
        value.value = atCurrentLocation
    }
}
