/*
 * OkHttp interceptor that adds an X-MONEY bearer header to each outgoing request, using the
 * current user's token, and leaves the request unchanged when the token is blank.
 */
package money.com.invoicemanager.feature.widget

import android.content.Context
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoneyHeaderInterceptor(
    private val context: Context
) : Interceptor, KoinComponent {
    private val userRepository: UserDataRepository by inject()
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder().apply {
            // userData is read on every call, so a changed token applies to the next request
            // without rebuilding the client; a token of abc yields Bearer abc.
            val user = userRepository.userData
            val token = user.moneyToken
            if (token.isNotBlank()) {
                header("X-MONEY", "Bearer $token")
            }
        }.build()
        return chain.proceed(newRequest)
    }

    companion object
}
