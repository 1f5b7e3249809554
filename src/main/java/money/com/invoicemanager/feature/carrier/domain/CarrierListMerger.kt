/*
 * Merges a freshly loaded carrier list with the list currently shown. CarrierItem lists are
 * converted to CarrierModel, merged by mergeCarrierModels, and converted back. The merge adds the
 * current StateCarrier entries to the new list and can restore the current order through
 * CarrierOrderComparator. Carriers that were not shown before are pinned to the top, and the
 * user's own carrier of type "3J0002" is placed first. Throughout, two carriers count as the same
 * when both carrierId and carrierType match.
 */
package money.com.invoicemanager.feature.carrier.domain

import android.content.Context
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.feature.carrier.domain.model.CarrierModel
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierItem
import money.com.invoicemanager.feature.carrier.domain.model.toCarrierModel
import money.com.invoicemanager.helper.MemberHelper

/**
 * 工具对象，用于处理车收方列表的合并和更新逻辑
 */
internal object CarrierListMerger {

    /**
     * 合并车收方列表（使用 CarrierItem）
     *
     * 将新加载的车收方列表与当前显示的列表合并
     *
     * @param context 上下文（用于获取当前用户ID）
     * @param currentList 当前显示的列表
     * @param newList 新加载的列表
     * @param preserveOrder 是否保持原有顺序
     * @param sampleCarrierToRemove 需要移除的示例车收方
     * @return 合并后的列表
     */
    @JvmStatic
    fun mergeCarrierItems(
        context: Context,
        currentList: List<CarrierItem>,
        newList: List<CarrierItem>,
        preserveOrder: Boolean,
        sampleCarrierToRemove: CarrierWebTutorial?
    ): List<CarrierItem> {
        // Both lists are converted so that the whole merge works on CarrierModel, and the result
        // is mapped back to CarrierItem.
        val currentModels = currentList.map { it.toCarrierModel() }
        val newModels = newList.map { it.toCarrierModel() }

        return mergeCarrierModels(
            context,
            currentModels,
            newModels,
            preserveOrder,
            sampleCarrierToRemove
        ).map { it.toCarrierItem() }
    }

    /**
     * 查找新增的车收方
     */
    fun findNewCarriers(currentList: List<CarrierModel>, newList: List<CarrierModel>): List<CarrierModel> {
        // An item counts as new only if no current entry has both the same carrierId and the same
        // carrierType; an empty currentList makes every item new.
        return newList.filter { newItem ->
            !currentList.any { it.carrierId == newItem.carrierId && it.carrierType == newItem.carrierType }
        }
    }

    /**
     * 合并车收方列表
     *
     * 将新加载的车收方列表与当前显示的列表合并
     *
     * @param context 上下文（用于获取当前用户ID）
     * @param currentList 当前显示的列表
     * @param newList 新加载的列表
     * @param preserveOrder 是否保持原有顺序
     * @param sampleCarrierToRemove 需要移除的示例车收方
     * @return 合并后的列表
     */
    fun mergeCarrierModels(
        context: Context,
        currentList: List<CarrierModel>,
        newList: List<CarrierModel>,
        preserveOrder: Boolean,
        sampleCarrierToRemove: CarrierWebTutorial?
    ): MutableList<CarrierModel> {
        // 保留当前列表中所有的 StateCarrier，无论状态如何
        val retainedCarriers = currentList
            .filterIsInstance<CarrierModel.StateCarrier>()
            .toMutableList()
            .let { carriers ->
                // 如果需要移除示例车收方，过滤掉它
                var filteredCarriers: List<CarrierModel.StateCarrier> = carriers
                // When a sample is given, every retained StateCarrier whose carrierType equals the
                // sample's type is dropped, whatever its carrierId.
                if (sampleCarrierToRemove != null) {
                    filteredCarriers = carriers.filter { carrier ->
                        carrier.carrierType != sampleCarrierToRemove.carrierType
                    }
                }
                filteredCarriers
            }

        // 查找新增的车收方
        val newAddedCarriers = findNewCarriers(currentList, newList)

        // 合并列表：新加载的车收方 + 保留的车收方
        val mergedList = newList.toMutableList().apply {
            // Retained StateCarriers are appended after the new list, so they stay in the result
            // even if the new load left them out.
            addAll(retainedCarriers)

            // 如果需要保持原有顺序，重新排序
            if (preserveOrder && currentList.isNotEmpty() && size > 1) {
                // sortWith is stable, and the comparator ranks each item by its position in
                // currentList. Items not found there all get the same rank and keep their relative
                // order at the end.
                sortWith(CarrierOrderComparator(currentList))
            }

            // 新添加的车收方始终放在开头（置顶）
            removeAll(newAddedCarriers)
            // Items are removed by equality and then reinserted at index 0 in their newList order,
            // so they come first even after sorting.
            addAll(0, newAddedCarriers)

            // 主车收方放在第一位
            val mainCarrier = find { carrier ->
                carrier.carrierId == MemberHelper.getUserId(context)
                        && carrier.carrierType == "3J0002"
            }
            // The main-carrier move runs last, so it stays ahead of the newly added carriers. If
            // no item matches the user's id with the "3J0002" type, the order is left as it is.
            if (mainCarrier != null) {
                remove(mainCarrier)
                add(0, mainCarrier)
            }
        }
        return mergedList
    }

    /**
     * 车收方顺序比较器
     *
     * 用于保持原有列表中的车收方顺序
     */
    private class CarrierOrderComparator(
        private val currentList: List<CarrierModel>
    ) : Comparator<CarrierModel> {
        override fun compare(o1: CarrierModel, o2: CarrierModel): Int {
            // A carrier missing from currentList gets index currentList.size. For example, with
            // currentList [A, B], an unknown C gets 2 and A gets 0, so the compare returns a
            // positive value and C is placed after A.
            val index1 = currentList.indexOfFirst { it.carrierId == o1.carrierId && it.carrierType == o1.carrierType }
                .takeIf { it >= 0 } ?: currentList.size
            val index2 = currentList.indexOfFirst { it.carrierId == o2.carrierId && it.carrierType == o2.carrierType }
                .takeIf { it >= 0 } ?: currentList.size
            return index1.compareTo(index2)
        }
    }

}
