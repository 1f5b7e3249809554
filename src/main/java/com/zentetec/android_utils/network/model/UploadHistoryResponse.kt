/*
 * Gson maps an upload-history JSON reply onto nested data classes. The envelope carries
 * statusCode, message and a Data object, which holds userId and the uploadHistory list of Detail
 * rows. Each @SerializedName ties a property to its JSON key, so properties may be renamed but
 * keys must match the server.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadHistoryResponse(
    @SerializedName("statusCode")
    val code: Int,
    @SerializedName("message")
    val message : String,
    @SerializedName("data")
    val data : Data,
) {
    @Keep
    data class Data(
        @SerializedName("userId")
        val userId : String,
        @SerializedName("uploadHistory")
        val details : List<Detail>
    ) {

        /**
         * bkCount, scCount and rieCount have no defaults, so there is no no-argument constructor.
         * Gson therefore skips the constructor, and absent keys leave fields null or zero rather
         * than these defaults.
         */
        @Keep
        data class Detail(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("user_id")
            val userId: Int? = null,
            @SerializedName("os")
            val os: String? = null,
            @SerializedName("file_path")
            val filePath: String? = null,
            @SerializedName("filesize")
            val fileSize: Int? = null,
            @SerializedName("bk_count")
            val bkCount: Int,
            @SerializedName("pc_count")
            val pcCount: Int? = null,
            @SerializedName("sc_count")
            val scCount: Int,
            @SerializedName("rie_count")
            val rieCount: Int,
            @SerializedName("bk_first_time")
            val bkFirstTimeInSecs: Long = 0,
            @SerializedName("bk_last_time")
            val bkLastTimeInSecs: Long = 0,
            @SerializedName("lang_id")
            val language: Int = 0,
            @SerializedName("hash")
            val hash: String = "",
            @SerializedName("created_at")
            val createdAt: Long? = null,
            @SerializedName("remote_ip")
            val remoteIp: String? = null,
        )
    }
}
