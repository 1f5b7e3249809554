/*
 * Models each outcome of a member barcode upload as one subtype of a sealed class, so a when over
 * it can cover every case. Idle, uploaded and failed are singleton objects with no payload. Only
 * LocalUpdateRequirement carries the server reply, which Gson fills from JSON using the
 * SerializedName keys, with @Keep keeping those classes from being removed or renamed by code
 * shrinking.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 会員バーコード更新のビジネスリザルト
 */
sealed class NetworkMemberCardUploadResult {
    /**
     * 待機リザルト
     */
    internal object IdleResult: NetworkMemberCardUploadResult()

    /**
     * サーバ側会員カードデータ更新リザルト
     */
    @Keep
    internal data class LocalUpdateRequirement(
        val code: Int,
        val msg: String,
        @SerializedName("sync_data")
        val syncData: List<NetworkMemberCard>
    ): NetworkMemberCardUploadResult() {
        /**
         * One entry of sync_data whose JSON keys differ from the property names, e.g.
         * "thumbnail_xl" fills thumbnailBig and "bg_color" fills backgroundColor.
         */
        @Keep
        internal data class NetworkMemberCard(
            @SerializedName("uuid")
            val uuid: String,

            @SerializedName("card_no")
            val cardNo: String,

            @SerializedName("code_type")
            val codeType: String,

            @SerializedName("card_name")
            val cardName: String,

            @SerializedName("card_name_default")
            val defaultCardName: String,

            @SerializedName("parent_ban")
            val parentBan: String,

            @SerializedName("thumbnail_xl")
            val thumbnailBig: String,

            @SerializedName("bg_color")
            val backgroundColor: String,
        )
    }

    /**
     * アップロード成功リザルト
     */
    internal object UploadedResult: NetworkMemberCardUploadResult()

    /**
     * アップロードエラー発生リザルト
     */
    internal object FailedResult: NetworkMemberCardUploadResult()
}
