/*
 * Sends a form-encoded POST through OkHttp, using headers taken from the WebView's settings and
 * cookies, then shows the returned HTML in that WebView. The request is built in the caller's
 * context, the call runs on the IO dispatcher, and the page loads only when the result succeeds.
 */
package money.com.invoicemanager.base.presentation

import android.webkit.CookieManager
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.com.invoicemanager.base.domain.await
import app.util.unwrapResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import java.util.NoSuchElementException

internal suspend fun WebView.postUrl(
   url: String,
   postData: String,
   extraHeaders: Map<String, String>
): Result<String> {
   val request = Request.Builder()
      .url(url)
      .addHeader("Cache-Control", "max-age=0")
      .addHeader("Origin", "null")
      .addHeader("Upgrade-Insecure-Requests", "1")
      .addHeader("User-Agent", settings.userAgentString)
      .addHeader(
         "Accept",
         "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8"
      )
      .addHeader("Accept-Language", Locale.getDefault().language)
      .apply {
         // Sends the cookies the shared cookie store holds for this URL, and adds no Cookie header
         // when it holds none.
         CookieManager.getInstance().getCookie(url)?.let { cookie ->
            addHeader("Cookie", cookie)
         }
         addHeader("X-Requested-With", "money.com.invoicemanager")
         extraHeaders.forEach { (k, v) ->
            addHeader(k, v)
         }
      }
      .post(postData.toRequestBody("application/x-www-form-urlencoded".toMediaType()))
      .build()

   return runCatching {
      withContext(Dispatchers.IO) {
         // A missing body becomes a NoSuchElementException, so the result fails instead of loading
         // empty content.
         OkHttpClient().newCall(request).await().body?.string() ?: throw NoSuchElementException("body is null")
      }
   }.unwrapResult().onSuccess {
      // Using the posted URL as the base URL lets relative links in the returned HTML resolve
      // against that address.
      loadDataWithBaseURL(url, it, "text/html", "utf-8", null)
   }
}
