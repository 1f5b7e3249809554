package money.com.invoicemanager.core.data.repository.invoiceprize

// 列舉結果
enum class SyncPrizeState {
    /**
     * A when expression over this enum must handle all three states.
     */
    New,        // 新建立
    NotModify,  // 未更新
    Modified    // 已更新
}
