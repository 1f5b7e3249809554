/*
 * Adds an AppId header, read from the app's string resources, to every outgoing request. While the
 * user is logged in, it also adds an Authorization header.
 */
package money.com.invoicemanager.model.network

import android.content.Context
import money.com.invoicemanager.R
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import okhttp3.Interceptor
import okhttp3.Response

class AppIdInterceptor(
    private val context: Context,
    private val userUseCase: UserInfoUseCase,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .apply {
                val appId = this@AppIdInterceptor.context.getString(R.string.appId)
                addHeader("AppId", appId)
                // 如果用戶已登入，添加認證 token
                if (userUseCase.isLoggedIn()) {
                    // The token is sent exactly as getBearerToken returns it; unlike
                    // AuthInterceptor, this code adds no "Bearer " prefix.
                    addHeader("Authorization", userUseCase.getBearerToken())
                }
            }
            .build()
        return chain.proceed(newRequest)
    }
}
