/*
 * Shows a bank binding web page inside a Compose screen, opening a server page keyed to this
 * device and posting the stored barcode and verification code to it when they can be encoded.
 * onCreate builds the URL and post body once, then hands both to the web view state shown under a
 * top bar inside a snackbar scaffold. That scaffold's state is also exposed to page scripts. The
 * page's dismiss request sets RESULT_OK before finishing, while the back arrow only finishes. A
 * finished load of the send-bank-data page logs a success event, and each resume logs a screen
 * view.
 */
package money.com.invoicemanager.feature.bindbank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.LocalIMColors
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.InterceptingWebViewClient
import money.com.invoicemanager.core.ui.rememberWebViewState
import money.com.invoicemanager.feature.taskarea.component.TaskSnackbarScaffold
import money.com.invoicemanager.feature.taskarea.component.rememberTaskSnackbarState
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.utils.AppUtils
import org.koin.android.ext.android.inject
import java.net.URLEncoder

class BindBankActivity : AppCompatActivity() {

    /**
     * Upper bound on the top bar height; the bar cannot grow past 56 dp whatever its content.
     */
    private val appBarHeight = 56.dp

    private val userRepository: UserDataRepository by inject()

    /**
     * Getter with no backing field, so each read goes back to the repository; onCreate reads it
     * twice, once for the barcode and once for the verification code.
     */
    private val bindRequest
        get() = userRepository.userData

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The device id is appended as the uuid query value without encoding, after the host has
        // been passed through ServerUrls.resolve.
        val url = ServerUrls.resolve("https://www.host.example") + "/einv/bank-barcode-id-supplement?uuid=${AppUtils.getDeviceId(this)}"
        // The barcode is encoded with UTF-8 while the verification code uses the one-argument
        // encode, which takes the platform default charset. If building the string throws,
        // runCatching yields null. The result then goes through BankPostData.parseEncodedString
        // and toEncodedQuery, and a null from either step also leaves postData null, so the state
        // gets only the URL.
        val postData = runCatching {
            "barcode=${URLEncoder.encode(bindRequest.barcode, "UTF-8")}&verifyCode=${URLEncoder.encode(bindRequest.verifyCode)}"
        }.getOrNull()?.let { BankPostData.parseEncodedString(it) }?.toEncodedQuery()
        setContent {
            IMTheme {
                val imColor = LocalIMColors.current
                val systemUiController = rememberSystemUiController()
                // url and postData are the values captured in onCreate, so a recreated activity
                // rebuilds them from the user data current at that time.
                val webViewState = rememberWebViewState(url, postData)
                val taskSnackbarState = rememberTaskSnackbarState()
                // Keyed on the controller, so the bar colors are set when the effect enters and
                // again only if the controller instance changes; onDispose does nothing, so the
                // colors are not put back when the screen leaves.
                DisposableEffect(systemUiController) {
                    systemUiController.setStatusBarColor(
                        color = imColor.primary,
                        darkIcons = false
                    )
                    systemUiController.setNavigationBarColor(
                        color = imColor.surface,
                        darkIcons = true
                    )
                    onDispose {}
                }
                TaskSnackbarScaffold(
                    state = taskSnackbarState,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ThemeAccessor.colors.background),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // zIndex 1 draws the bar above the web view wherever the two overlap.
                        TopAppBar(
                            title = {
                                Text(text = stringResource(id = R.string.bind_bank_title))
                            },
                            modifier = Modifier
                                .heightIn(max = appBarHeight)
                                .zIndex(1F),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        finish()
                                    },
                                    content = {
                                        Icon(
                                            imageVector = Icons.Filled.ArrowBack,
                                            contentDescription = null
                                        )
                                    },
                                )
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = ThemeAccessor.colors.primary,
                                navigationIconContentColor = ThemeAccessor.colors.onPrimary,
                                titleContentColor = ThemeAccessor.colors.onPrimary,
                            )
                        )
                        // weight(1F) gives the web view all height left in the Column below the
                        // bar. In onCreated, scripts and DOM storage are enabled, caching is off
                        // so each load goes to the network, and taskSnackbarState is added as a
                        // JavaScript interface under the name task, so page scripts can call its
                        // exposed methods.
                        IMWebView(
                            state = webViewState,
                            onDismissRequest = {
                                setResult(RESULT_OK)
                                finish()
                            },
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1F),
                            onCreated = { webView ->
                                webView.settings.javaScriptEnabled = true
                                webView.settings.domStorageEnabled = true
                                webView.settings.builtInZoomControls = true
                                webView.settings.displayZoomControls = false
                                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                                webView.settings.setSupportMultipleWindows(false)
                                webView.settings.mediaPlaybackRequiresUserGesture = false
                                webView.addJavascriptInterface(taskSnackbarState, "task")
                            },
                            client = object : InterceptingWebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    // A substring match, so any URL containing that path counts
                                    // whatever its host or query; a null url never matches.
                                    if (url?.contains("/einv/send-bank-data") == true) {
                                        AnalysisLogHelper.logEvent("reward_account_setting_success")
                                    }
                                    // super runs after the logging, so the base client's handling
                                    // happens on every finished page, logged or not.
                                    super.onPageFinished(view, url)
                                }
                            },
                            errorContent = {
                                Icon(
                                    imageVector = Icons.Filled.Warning,
                                    contentDescription = null
                                )
                            },
                            loadingContent = {
                                CircularProgressIndicator()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from elsewhere logs the view again.
        AnalyticsHelper.logScreenView(this, "WebView頁面")
    }

    companion object {

        /**
         * The intent carries no extras; everything the page needs comes from the repository and
         * the device id when onCreate runs.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, BindBankActivity::class.java)
    }
}
