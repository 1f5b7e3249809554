/*
 * Adds an X-MONEY header to every outgoing request and then passes the request on. The header
 * value is "Bearer " followed by the money token that MemberHelper reads with the context.
 */
package money.com.invoicemanager.model.network

import android.content.Context
import money.com.invoicemanager.helper.MemberHelper
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .apply {
                addHeader("X-MONEY", "Bearer " + MemberHelper.getMoneyToken(this@AuthInterceptor.context))
            }
            .build()
        return chain.proceed(newRequest)
    }

    companion object
}
