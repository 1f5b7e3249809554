/*
 * Options for one carrier sync; the random default UUID makes two configs with equal flags unequal
 * values.
 */
package money.com.invoicemanager.feature.cardcenter

import java.util.UUID
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

internal data class CarriersSyncConfig(
    val uuid: UUID = UUID.randomUUID(),
    val preserveOrder: Boolean,
    val sampleCarrierToRemove: CarrierWebTutorial? = null,
    val forceRefresh: Boolean,
)
