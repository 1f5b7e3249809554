/*
 * Mutable, serializable member card record holding names, colour, image URLs, barcode data and a
 * favourite flag.
 */
package money.com.invoicemanager.core.model.membercard

import java.io.Serializable
import java.util.UUID

/**
 * The uuid default is random per instance, so equal-looking cards differ; barCodeFormat 2 matches
 * CODE_39.local.
 */
data class MemberCard(
    val uuid: String = UUID.randomUUID().toString(),
    // 代名稱
    var title: String? = null,
    // 會員卡名稱
    var name: String? = null,
    // 顏色
    var color: String? = null,
    // 卡面原圖
    var bigIconUrl: String? = null,
    // 卡面縮圖
    var smallIconUrl: String? = null,
    var parentBan: String? = null,
    // 條碼
    var barCode: String? = null,
    // 條碼類型
    var barCodeFormat: Int = 2,
    // 收藏
    var isLove: Boolean = false
): Serializable
