package ng

/**
 * Unlike its neighbours, avatarUrl is tagged with the key "data".
 */
data class AvatarResponse(
    @ye.c_2("statusCode")
    var statusCode: Int,
    @ye.c_2("message")
    var message: String,
    @ye.c_2("data")
    var avatarUrl: String
)
