/*
 * Starts the AppsFlyer SDK, subscribes for deep links, and republishes each result's link value as
 * a ConsumableEvent on deepLinkFlow, hopping to the main thread first. Nothing is emitted before
 * initialize runs.
 */
package money.com.invoicemanager.data.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import money.com.invoicemanager.R
import money.com.invoicemanager.utils.ConsumableEvent

class AppsFlyerDeepLinkManager(
    private val appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance()
) : DeepLinkSource {

    /**
     * One replayed slot with DROP_OLDEST lets tryEmit always succeed; a newer link replaces an
     * unread one, and late collectors still get the latest.
     */
    private val linkEvents = MutableSharedFlow<ConsumableEvent<String?>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val deepLinkFlow: SharedFlow<ConsumableEvent<String?>> = linkEvents

    override fun initialize(context: Context) {
        appsFlyerLib.init(context.getString(R.string.appsflyer_id), null, context)
        appsFlyerLib.start(context)
        appsFlyerLib.setDebugLog(true)

        appsFlyerLib.subscribeForDeepLink { deepLinkResult ->
            onDeepLinkResult(deepLinkResult)
        }
    }

    private fun onDeepLinkResult(deepLinkResult: DeepLinkResult) {
        // Reposting makes each emission run on the main thread, whatever thread the SDK calls back
        // on.
        val dpHandler = Handler(Looper.getMainLooper())
        dpHandler.post {
            postDeepLink(deepLinkResult)
        }
    }

    private fun postDeepLink(deepLinkResult: DeepLinkResult) {
        // A result with no deep link still emits an event, carrying null.
        linkEvents.tryEmit(ConsumableEvent(deepLinkResult.deepLink?.deepLinkValue))
    }
}
