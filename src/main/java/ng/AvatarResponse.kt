/*
 * Gson body of an avatar request, in which the JSON data field fills avatarUrl.
 */
package ng

import com.google.gson.annotations.SerializedName

data class AvatarResponse(
    @SerializedName("statusCode")
    var statusCode: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("data")
    var avatarUrl: String
)
