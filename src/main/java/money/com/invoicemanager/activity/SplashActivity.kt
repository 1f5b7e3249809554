/*
 * Shows a splash layout, logs which home-screen widget launched the app, then waits for both the
 * launch intent and the stored user type before routing. After a 200 ms pause it chooses among
 * onboarding, MainActivity, or in-place handling of push-style extras, based on whether this
 * activity is the task root and what the application's activity monitor reports. Extras resolve in
 * a fixed priority: a handleable URL from the JSON "parameter", then screen "invoice", then
 * targetType, then widget flags. Deep links from DeepLinkSource and Firebase Dynamic Links are
 * handled after MainActivity is started, and every route ends with a fade transition and finish().
 */
package money.com.invoicemanager.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import money.com.invoicemanager.MyApplication
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.model.UserType
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import money.com.invoicemanager.data.util.DeepLinkSource
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.ui.article.ArticleActivity
import money.com.invoicemanager.ui.forum.ForumActivity
import money.com.invoicemanager.utils.AgentUrlUtils
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Entry activity that does no lasting UI work of its own; it forwards the incoming intent's data
 * and extras to the next screen and closes itself.
 */
class SplashActivity : ComponentActivity() {
    /**
     * Koin's inject() resolves each dependency lazily, on first access rather than at
     * construction.
     */
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val authNavigator: IntentFactory by inject()
    /**
     * Supplies deepLinkFlow, whose pending entries are consumed in handleDeepLink.
     */
    private val preferences: DeepLinkSource by inject()
    private val userRepository: UserDataRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val widgetIntent = Intent()
        if (intent != null && intent.extras != null) {
            widgetIntent.putExtras(intent.extras!!)
            // Only the two known widget actions are logged, both under the same event and told
            // apart by the "from" value; any other value logs nothing.
            if (intent.getStringExtra("START_WITH_WIDGET_AND_BINDING") != null) {
                val widgetAction = intent.getStringExtra("START_WITH_WIDGET_AND_BINDING")
                when (widgetAction) {
                    "E_BARCODE" -> AnalysisLogHelper.logEventWithParam("WGT_ebarcode_clicked", "from", "ebarcode")
                    "NO_E_BARCODE" -> AnalysisLogHelper.logEventWithParam("WGT_ebarcode_clicked", "from", "noebarcode")
                }
            }
        }

        // combine emits only once both the intent flow and userDataFlow have produced a value,
        // then again whenever either emits. collectLatest cancels a pending 200 ms delay when a
        // newer pair arrives, so a burst of changes within that window routes only the last pair.
        lifecycleScope.launch {
            combine(
                this@SplashActivity.intentFlow(),
                userRepository.userDataFlow,
            ) { intent, userData ->
                intent to userData
            }.collectLatest { (intent, userData) ->
                delay(200)
                routeAfterSplash(intent, userData.type)
            }
        }
    }

    /**
     * Routing table: as task root, UNKNOWN users go to onboarding and others to MainActivity. When
     * not root, with MainActivity as root and nothing else tracked, MainActivity is brought
     * forward. If other activities are tracked, "linkType" restarts MainActivity; otherwise extras
     * are handled in place. In all remaining cases only the extras are handled.
     */
    private fun routeAfterSplash(
        intent: Intent,
        type: UserType,
    ) {
        // If the application is not a MyApplication, the safe cast yields null, so activities,
        // mainActivity and otherActivities are all null. Routing then takes the root branches or
        // ends at handleIntentExtras.
        val myApp = this.applicationContext as? MyApplication
        val activities = myApp?.activityMonitor?.activities()
        val mainActivity = activities?.filterIsInstance<MainActivity>()?.firstOrNull()
        val otherActivities = activities?.filter { it !is SplashActivity && it !is MainActivity }
        // True when no activity sits below this one in its task, so there is no existing screen to
        // return to.
        if (this.isTaskRoot) {
            // Unknown users get onboarding, and their extras go to handleIntentExtras rather than
            // to the deep-link handling used for known users.
            if (type == UserType.UNKNOWN) {
                val loginIntent = authNavigator.createOnboardingIntent(false)
                // REORDER_TO_FRONT brings an existing instance of the target already in the task
                // to the front instead of stacking a new copy.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                loginIntent.data = intent.data
                intent.extras?.let { loginIntent.putExtras(it) }
                startActivity(loginIntent)
                handleIntentExtras(intent)
            } else {
                val launchIntent = Intent(this, MainActivity::class.java)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                launchIntent.data = intent.data
                intent.extras?.let { launchIntent.putExtras(it) }
                startActivity(launchIntent)
                handleDeepLink()
            }
        } else {
            // The splash was launched on top of an existing task whose root is MainActivity.
            if (mainActivity != null && mainActivity.isTaskRoot) {
                // Null or empty means the monitor reports nothing besides splash and MainActivity,
                // so reordering MainActivity to the front is enough.
                if (otherActivities.isNullOrEmpty()) {
                    val launchIntent = Intent(this, MainActivity::class.java)
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    launchIntent.data = intent.data
                    intent.extras?.let { launchIntent.putExtras(it) }
                    startActivity(launchIntent)
                    handleDeepLink()
                } else {
                    // A "linkType" extra starts MainActivity with NEW_TASK and CLEAR_TOP, which
                    // clears activities above an existing MainActivity. Without it, the other
                    // screens stay and only the extras are acted on.
                    if (intent.hasExtra("linkType")) {
                        val newIntent = Intent(this, MainActivity::class.java)
                        newIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        )
                        newIntent.data = intent.data
                        intent.extras?.let { newIntent.putExtras(it) }
                        startActivity(newIntent)
                    } else {
                        handleIntentExtras(intent)
                    }
                    handleDeepLink()
                }
            } else {
                // No activity is started here; only the extras are acted on before the splash
                // finishes.
                handleIntentExtras(intent)
            }
        }
        // Runs on every routing path, so the splash always closes with the same fade.
        overridePendingTransition(R.anim.fade_in, R.anim.still_400)
        finish()
    }

    /**
     * Returns early when the intent or its extras are null. The first step that handles the
     * payload ends the method, so the widget checks at its end run only when neither the URL nor
     * the invoice screen matched.
     */
    private fun handleIntentExtras(intent: Intent?) {
        val extra = intent?.extras ?: return
        val screen = extra.getString("screen")
        val targetType = extra.getString("targetType")
        // A "parameter" string that is not valid JSON becomes null, which also makes url and tab
        // null.
        val parameter = extra.getString("parameter")?.let { jsonString ->
            runCatching { JSONObject(jsonString) }.getOrNull()
        }
        // getString throws when "url" is absent; runCatching turns that into null.
        val url = runCatching { parameter?.getString("url") }.getOrNull()
        // 優先順序：deepLink > screen > targetType
        if (url != null && deepLinkHandler.canHandleDeepLink(url)) {
            deepLinkHandler.handleDeepLink(url)
            return
        }
        // Any screen value other than "invoice" falls through to the targetType handling.
        if (screen != null && handleInvoiceScreen(screen)) {
            return
        }
        // 處理 targetType
        if (extra.containsKey("targetType") && targetType != null) {
            when (targetType) {
                "1" -> {
                    AnalysisLogHelper.logEvent("broadcast_webview")
                    if (url != null) {
                        // Gift-card mission URLs open in the app's MoneyWebActivity; any other URL
                        // opens in a Custom Tab.
                        if (AgentUrlUtils.isGiftCardMissionUrl(url)) {
                            MoneyWebActivity.start(this, "", true, url)
                        } else {
                            CustomTabsIntent.Builder()
                                .build()
                                .launchUrl(this, Uri.parse(url))
                        }
                    }
                }
                "2" -> { // 以瀏覽器（Chrome）開啟連結
                    AnalysisLogHelper.logEvent("broadcast_browser")
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    if (url != null) {
                        runCatching {
                            // The googlechrome scheme asks Chrome directly. If no app handles it,
                            // startActivity throws, and the plain URL is retried with any browser.
                            // A second failure is swallowed.
                            browserIntent.data = Uri.parse("googlechrome://navigate?url=$url")
                            startActivity(browserIntent)
                        }.onFailure {
                            browserIntent.data = Uri.parse(url)
                            runCatching { startActivity(browserIntent) }
                        }
                    }
                }
                "0" -> {
                }
                "3" -> {
                    // Maps tab "0"–"4" to two events. For example, tab "2" logs broadcast_tab to
                    // "scan", then broadcast_tab_scan from "noLogin". Any other or missing tab
                    // logs nothing.
                    val tab = runCatching { parameter?.getString("tab") }.getOrNull()
                    val eventName = when (tab) {
                        "0" -> {
                            AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "barcode")
                            "broadcast_tab_barcode"
                        }
                        "1" -> {
                            AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "manager")
                            "broadcast_tab_manager"
                        }
                        "2" -> {
                            AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "scan")
                            "broadcast_tab_scan"
                        }
                        "3" -> {
                            AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "invoice")
                            "broadcast_tab_invoice"
                        }
                        "4" -> {
                            AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "setting")
                            "broadcast_tab_setting"
                        }
                        else -> null
                    }
                    if (eventName != null) {
                        AnalysisLogHelper.logEventWithParam(eventName, "from", "noLogin")
                    }
                }
                "4" -> {
                    runCatching { parameter?.getString("postId") }
                }
                "5" -> {
                    AnalysisLogHelper.logEventWithParam("broadcast_analysis", "from", "noLogin")
                }
            }
        }
        // Each widget flag is logged only when its key is present and set to true. The checks are
        // independent, so several can log for one intent.
        if (extra.containsKey("GO_TO_HOME_PAGE_FROM_ANALYSIS_SCAN_WIDGET") &&
            extra.getBoolean("GO_TO_HOME_PAGE_FROM_ANALYSIS_SCAN_WIDGET")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_operating_ebarcode", "from", "noebarcode")
        }
        if (extra.containsKey("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET") &&
            extra.getBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_operating_analysis", "from", "noebarcode")
        }
        if (extra.containsKey("GO_TO_SCAN_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET") &&
            extra.getBoolean("GO_TO_SCAN_ACTIVITY_FROM_ANALYSIS_SCAN_WIDGET")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_operating_scan", "from", "noebarcode")
        }
        if (extra.containsKey("Go to Homepage From Analysis Small Widget") &&
            extra.getBoolean("Go to Homepage From Analysis Small Widget")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_analysis_small", "from", "noebarcode")
        }
        if (extra.containsKey("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SMALL_WIDGET")) {
            extra.getBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_SMALL_WIDGET")
        }
        if (extra.containsKey("Go to Homepage From Analysis Medium Widget") &&
            extra.getBoolean("Go to Homepage From Analysis Medium Widget")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_analysis_medium", "from", "noebarcode")
        }
        if (extra.containsKey("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_MEDIUM_WIDGET") &&
            extra.getBoolean("GO_TO_ANALYSIS_ACTIVITY_FROM_ANALYSIS_MEDIUM_WIDGET")
        ) {
            AnalysisLogHelper.logEventWithParam("widget_click_analysis_medium_other", "from", "noebarcode")
        }
    }

    /**
     * 當 screen 欄位值為 invoice 時，記錄埋點並回傳 true。
     * @param screen screen 欄位值
     * @return 是否已處理
     */
    private fun handleInvoiceScreen(screen: String): Boolean {
        return if (screen == "invoice") {
            AnalysisLogHelper.logEventWithParam("broadcast_tab", "to", "invoice")
            AnalysisLogHelper.logEventWithParam("broadcast_tab_invoice", "from", "noLogin")
            true
        } else {
            false
        }
    }

    /**
     * Handles links from two sources: pending entries in DeepLinkSource and a Firebase Dynamic
     * Link carried by this activity's intent. Only links accepted by canHandleDeepLink are passed
     * to the handler, except Firebase links containing "postId=".
     */
    private fun handleDeepLink() {
        lifecycleScope.launch {
            // Collection runs for the life of lifecycleScope. Each emitted entry goes through
            // consume, and the URI it yields is handled only if non-null and accepted by the
            // handler.
            preferences.deepLinkFlow.collect { deepLink ->
                deepLink.consume { uri ->
                    if (uri != null && deepLinkHandler.canHandleDeepLink(uri)) {
                        deepLinkHandler.handleDeepLink(uri)
                    }
                }
            }
        }
        // Listeners registered with this activity are removed when it stops, so a result arriving
        // after finish() may not be delivered.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingData ->
                pendingData?.let {
                    // A resolved result without a link does nothing.
                    it.link?.let { dynamicLink ->
                        if (deepLinkHandler.canHandleDeepLink(dynamicLink.toString())) {
                            deepLinkHandler.handleDeepLink(dynamicLink.toString())
                        } else if (dynamicLink.toString().contains("postId=")) {
                            // A link the handler rejects but that contains "postId=" opens the
                            // forum with the article on top, so back returns to the forum. For
                            // "…?postId=42&a=1", the id passed is "42", the text after the
                            // first "postId=" up to the next "&".
                            startActivities(
                                arrayOf(
                                    ForumActivity.createIntent(this),
                                    ArticleActivity.createIntent(this, dynamicLink.toString().split("postId=")[1].substringBefore("&")),
                                ),
                            )
                        }
                    }
                }
            }.addOnFailureListener(this) { e ->
                e.message
            }
    }
}
