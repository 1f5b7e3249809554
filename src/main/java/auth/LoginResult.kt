package auth

/**
 * The outcome of a carrier-barcode login (/einv/login): Success carries the token and the account,
 * Failure the server's status code and message.
 */
sealed class LoginResult {
    data class Success(
        val statusCode: Int,
        val token: String,
        val barcode: String,
        val email: String,
        val isEmailVerified: Int,
        val loginPath: Int,
        val mobile: String,
        val publicCarrierId: String,
        val ttl: Int,
        val userId: Int,
    ) : LoginResult()

    data class Failure(val code: Int, val message: String, val name: String) : LoginResult()
}
