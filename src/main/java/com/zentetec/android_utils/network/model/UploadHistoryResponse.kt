package com.zentetec.android_utils.network.model

import androidx.annotation.Keep
import ye.c_2

@Keep
data class UploadHistoryResponse(
    @c_2("statusCode")
    val code: Int,
    @c_2("message")
    val message : String,
    @c_2("data")
    val data : Data,
) {
    @Keep
    data class Data(
        @c_2("userId")
        val userId : String,
        @c_2("uploadHistory")
        val details : List<Detail>
    ) {

        /**
         * Only bkCount, scCount and rieCount lack defaults and must always be supplied. The times,
         * language and hash default to non-null values, so an omitted value cannot be told apart
         * from a real zero.
         */
        @Keep
        data class Detail(
            @c_2("id")
            val id: Int? = null,
            @c_2("user_id")
            val userId: Int? = null,
            @c_2("os")
            val os: String? = null,
            @c_2("file_path")
            val filePath: String? = null,
            @c_2("filesize")
            val fileSize: Int? = null,
            @c_2("bk_count")
            val bkCount: Int,
            @c_2("pc_count")
            val pcCount: Int? = null,
            @c_2("sc_count")
            val scCount: Int,
            @c_2("rie_count")
            val rieCount: Int,
            @c_2("bk_first_time")
            val bkFirstTimeInSecs: Long = 0,
            @c_2("bk_last_time")
            val bkLastTimeInSecs: Long = 0,
            @c_2("lang_id")
            val language: Int = 0,
            @c_2("hash")
            val hash: String = "",
            @c_2("created_at")
            val createdAt: Long? = null,
            @c_2("remote_ip")
            val remoteIp: String? = null,
        )
    }
}
