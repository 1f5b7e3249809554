/*
 * Sorts the tutorial entries into categories for display by section. `groupByCategory` assigns
 * each entry a category, or null. `filterNotNullKeys` then removes the null bucket, so ten
 * entries, CrossBorder through CostcoCreditCard, appear in no category. `categoryTutorials` holds
 * the finished map, which is built once.
 */
package money.com.invoicemanager.feature.carrier.domain.model

/**
 * `groupBy` keeps keys in first-seen order and entries in declaration order, so the Store list
 * begins with CostcoOnline, and Online begins with HappyGo.
 */
fun CarrierWebTutorial.Companion.groupByCategory(): Map<CarrierCategory, List<CarrierWebTutorial>> {
    return CarrierWebTutorial.entries.groupBy { tutorial ->
        when(tutorial) {
            // A null key collects these ten entries into one group, which `filterNotNullKeys`
            // removes before the map is returned.
            CarrierWebTutorial.CrossBorder,
            CarrierWebTutorial.CreditCard,
            CarrierWebTutorial.EasyCard,
            CarrierWebTutorial.OpenPoint,
            CarrierWebTutorial.FamilyMart,
            CarrierWebTutorial.PX,
            CarrierWebTutorial.FoodPanda,
            CarrierWebTutorial.UberEats,
            CarrierWebTutorial.Shopee,
            CarrierWebTutorial.CostcoCreditCard,
            -> null

            CarrierWebTutorial.CostcoOnline,
            CarrierWebTutorial.StarBucks,
            CarrierWebTutorial.Carrefour,
            CarrierWebTutorial.SHINKONGDepartmentStore,
            CarrierWebTutorial.MOS,
            CarrierWebTutorial.HiLife,
            CarrierWebTutorial.FarEastDepartmentStore,
            CarrierWebTutorial.OkMart,
            CarrierWebTutorial.POYA,
            CarrierWebTutorial.Cosmed,
            CarrierWebTutorial.BigCity,
            -> CarrierCategory.Store

            CarrierWebTutorial.HappyGo,
            CarrierWebTutorial.Momo,
            CarrierWebTutorial.PcHome,
            CarrierWebTutorial.Yahoo,
            CarrierWebTutorial.Books,
            CarrierWebTutorial.UDN_Tickets,
            -> CarrierCategory.Online

            CarrierWebTutorial.ICash,
            CarrierWebTutorial.IPass,
            -> CarrierCategory.TicketPass

            CarrierWebTutorial.GoShare,
            CarrierWebTutorial.WeMoScooter,
            -> CarrierCategory.RentShare

            CarrierWebTutorial.CHT,
            CarrierWebTutorial.TaiwanMobile,
            CarrierWebTutorial.TSStar,
            -> CarrierCategory.Telecommunication
        }
    }.filterNotNullKeys()
}

// Drops the entries whose key is null and keeps the rest in order.
fun <K, V> Map<K?, V>.filterNotNullKeys(): Map<K, V> {
    // The source map already has unique keys, so `toMap` cannot drop any pair through a key clash.
    return mapNotNull { (key, value) -> key?.let { it to value } }.toMap()
}

/**
 * This is evaluated once, when this file's top-level state is initialized. Later reads share the
 * same map and do not regroup.
 */
val categoryTutorials:Map<CarrierCategory, List<CarrierWebTutorial>> = CarrierWebTutorial.groupByCategory()
