package ng

/**
 * Unlike its neighbours, avatarUrl is tagged with the key "data".
 */
data class AvatarResponse(
    @com.google.gson.annotations.SerializedName("statusCode")
    var statusCode: Int,
    @com.google.gson.annotations.SerializedName("message")
    var message: String,
    @com.google.gson.annotations.SerializedName("data")
    var avatarUrl: String
)
