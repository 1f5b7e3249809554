package money.com.invoicemanager.feature.carrier.domain.model

/**
 * Turns the carriers grouped by category into list sections: a title row per category followed by
 * one row per carrier.
 */
object CarrierListConverter {
    fun convert(list: List<Pair<CarrierCategory, List<CarrierWebTutorial>>>): List<ListSection<CarrierCategory, CarrierWebTutorial>> =
        ListSection.buildSections(list)
}
