/*
 * Converts between the domain CarrierModel and the CarrierItem bean in both directions, picking
 * the model variant from the bean's isAggregated flag.
 */
package money.com.invoicemanager.feature.carrier.domain.model

import money.com.invoicemanager.bean.CarrierItem

/**
 * Cover resource ids are not copied into the bean. isAggregated is derived from the variant, and
 * NFC support is always written as false.
 */
fun CarrierModel.toCarrierItem(): CarrierItem {
    return CarrierItem().apply {
        carrierType = this@toCarrierItem.carrierType
        carrierTypeDisplay = this@toCarrierItem.carrierTypeDisplay
        carrierName = this@toCarrierItem.carrierName
        carrierId = this@toCarrierItem.carrierId
        inv_count = this@toCarrierItem.invCount
        isAggregated = this@toCarrierItem is CarrierModel.AggregatedCarrier
        isNew = this@toCarrierItem.isNew
        isSupportNFC = false
    }
}

/**
 * Both branches ask the item for the small and big cover ids by calling getCarrierCoverResId with
 * false and true.
 */
fun CarrierItem.toCarrierModel(): CarrierModel {
    return if (!isAggregated) {
        // The new flag is not carried over for non-aggregated carriers.
        CarrierModel.StateCarrier(
            carrierType = carrierType,
            carrierTypeDisplay = carrierTypeDisplay,
            carrierName = carrierName,
            carrierId = carrierId,
            carrierCoverResId = getCarrierCoverResId(false),
            carrierCoverBigResId = getCarrierCoverResId(true),
            invCount = inv_count
        )
    } else {
        // Null strings from the bean become empty strings here, because AggregatedCarrier requires
        // non-null values.
        CarrierModel.AggregatedCarrier(
            carrierType = carrierType ?: "",
            carrierTypeDisplay = carrierTypeDisplay ?: "",
            carrierName = carrierName ?: "",
            carrierId = carrierId ?: "",
            coverResId = getCarrierCoverResId(false),
            coverBigResId = getCarrierCoverResId(true),
            invCount = inv_count,
            isNew = isNew
        )
    }
}
