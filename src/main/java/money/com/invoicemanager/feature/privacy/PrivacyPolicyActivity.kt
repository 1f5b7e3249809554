/*
 * Shows a full-screen page for the privacy setting: a top app bar above a web view, inside
 * IMTheme. onCreate builds the Compose tree. It creates remembered web view state for a URL passed
 * through ServerUrls.resolve, paints the status and navigation bars with the theme's surface
 * color, and then stacks the bar and IMWebView in a Column. The back arrow finishes the activity,
 * and callers get a launch intent from createIntent in the companion.
 */
package money.com.invoicemanager.feature.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import money.com.invoicemanager.core.designsystem.IMStrings
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.core.ui.rememberWebViewState

/**
 * Internal, so only code in the same module can reference this activity or its companion.
 */
internal class PrivacyPolicyActivity : AppCompatActivity() {

    /**
     * Upper bound on the app bar height, applied through heightIn, so the bar may render shorter
     * than 56 dp but never taller.
     */
    private val toolbarHeight = 56.dp

    /**
     * The opt-in is required because TopAppBar and TopAppBarDefaults are experimental Material 3
     * APIs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IMTheme {
                val systemUiController = rememberSystemUiController()
                // Because the state is remembered, recomposition reuses it instead of building a
                // new one for the same URL.
                val webViewStateWithHeaders =
                    rememberWebViewState(ServerUrls.resolve("https://www.publisher.example/copyright"))
                val surfaceColor = ThemeAccessor.colors.surface
                // Keyed on the controller and the surface color, so both bars are repainted
                // whenever the theme's surface color changes. Dark icons are forced whatever that
                // color is.
                DisposableEffect(systemUiController, surfaceColor) {
                    systemUiController.apply {
                        setStatusBarColor(
                            color = surfaceColor,
                            darkIcons = true,
                        )
                        setNavigationBarColor(
                            color = surfaceColor,
                            darkIcons = true,
                        )
                    }
                    // Nothing is restored on dispose, so the bar colors set here remain after this
                    // screen leaves composition until something else changes them.
                    onDispose {}
                }

                // Top arrangement places the web view directly under the app bar, on the same
                // surface color as the bars.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ThemeAccessor.colors.surface),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title comes from a string resource, and the navigation icon's click
                    // calls finish(), which closes this activity.
                    TopAppBar(
                        title = { Text(text = stringResource(IMStrings.setting_item_privacy)) },
                        modifier = Modifier.heightIn(max = toolbarHeight),
                        navigationIcon = {
                            IconButton(onClick = { finish() }) {
                                // The AutoMirrored icon flips its direction in right-to-left
                                // layouts.
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "Back",
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = ThemeAccessor.colors.surface,
                            titleContentColor = ThemeAccessor.colors.onSurface,
                            navigationIconContentColor = ThemeAccessor.colors.onSurface,
                        ),
                    )

                    // The web view fills the width, while its height is left to IMWebView. The
                    // dismiss, loading and error slots are all empty lambdas.
                    IMWebView(
                        state = webViewStateWithHeaders,
                        onDismissRequest = {},
                        modifier = Modifier.fillMaxWidth(),
                        enabledBackHandler = false,
                        onCreated = {
                            it.settings.run {
                                // These settings are applied inside onCreated, on the WebView
                                // instance that IMWebView passes in.
                                javaScriptEnabled = true
                                domStorageEnabled = true
                            }
                        },
                        loadingContent = {},
                        errorContent = {},
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, and the caller is responsible for starting it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java)
        }
    }
}
