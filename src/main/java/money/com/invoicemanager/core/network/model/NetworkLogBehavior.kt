/*
 * Holds a user-behavior query response: a status code and message wrapping one Data record,
 * decoded by kotlinx.serialization, with Keep stopping code shrinking from removing or renaming
 * the classes.
 */
package money.com.invoicemanager.core.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 获取用户行为结果
 */
@Keep
@Serializable
data class NetworkLogBehavior(
    val statusCode: Int,
    val message: String,
    val data: Data,
) {
    /**
     * userId is the only field that accepts null, and the other fields have no defaults, so each
     * must appear in the JSON.
     */
    @Keep
    @Serializable
    data class Data(
        val id: Int,

        /** 行为id */
        @SerialName("behavior_id")
        val behaviorId: Int,

        @SerialName("user_id")
        val userId: String?,

        val barcode: String,

        val agent: String,

        /** 系统 */
        val os: String,

        /** 创建时间 */
        @SerialName("created_at")
        val create: Long,

        /** 结束的任务id */
        @SerialName("finish_task_id")
        val finishedTaskId: List<Int>
    )
}
