/*
 * Shows one notification's content on a full screen. A route composable collects the view model's
 * UI state and asks it once to load the given id, then passes that state to a private screen. The
 * screen tints the system bars with the surface colour and draws a top bar whose title depends on
 * the notification category. Below the bar it renders one of three bodies: a web view for a shown
 * notification, an error message on failure, or a centred loading illustration. The bar's back
 * icon and the web view's back and dismiss callbacks all call the caller's dismiss callback.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMErrorContent
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.InterceptingWebViewClient
import money.com.invoicemanager.core.ui.rememberWebViewState
import org.koin.androidx.compose.koinViewModel

/**
 * Upper bound on the top app bar's height below. It is public, so other code can size content
 * around the bar.
 */
val TopBarHeight = 56.dp

/**
 * Entry point that pairs the view model's state flow with the stateless screen. The view model
 * comes from Koin unless the caller passes one.
 */
@Composable
internal fun NotificationContentRoute(
    id: Int,
    onDismissRequest: () -> Unit,
    client: InterceptingWebViewClient,
    viewModel: NotificationContentViewModel = koinViewModel(),
) {
    // Recomposes whenever the view model publishes a new UiState.
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so Initialize is sent only when the route enters composition. A later change
    // of id alone does not send it again, and nothing is cleaned up on disposal.
    DisposableEffect(Unit) {
        viewModel.onAction(ViewAction.Initialize(id))
        onDispose {}
    }
    NotificationContentScreen(
        notificationContentUiState = state,
        onDismissRequest = onDismissRequest,
        client = client,
    )
}

/**
 * Renders a UiState without holding state of its own. All navigation leaves through
 * onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NotificationContentScreen(
    notificationContentUiState: UiState,
    onDismissRequest: () -> Unit,
    client: InterceptingWebViewClient,
    modifier: Modifier = Modifier,
) {
    val systemUiController = rememberSystemUiController()
    // Read once per composition and reused for the bars, the top bar container and the failure
    // background so they all match.
    val surfaceColor = ThemeAccessor.colors.surface

    // Match status and navigation bars to the screen surface
    DisposableEffect(systemUiController) {
        // Keyed on the controller, so the colours are applied when that controller instance first
        // appears. A change of surfaceColor alone does not reapply them. Dark icons are requested
        // for both bars.
        systemUiController.setStatusBarColor(surfaceColor, darkIcons = true)
        systemUiController.setNavigationBarColor(
            color = surfaceColor,
            darkIcons = true,
        )
        onDispose {}
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessor.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // zIndex 1 keeps the bar drawn above later siblings in the Column, such as the web view,
        // and heightIn caps it at TopBarHeight.
        TopAppBar(
            title = {
                Text(
                    text = when (notificationContentUiState) {
                        is UiState.Shown -> when (notificationContentUiState.category) {
                            // Compares the Shown state's category with the Personal and Service
                            // categories. For example, a category equal to
                            // ContentType.Service.category shows the service label. Any other
                            // value, and the Loading and Failure states, fall back to the generic
                            // notification title.
                            ContentType.Personal.category -> stringResource(id = R.string.notification_category_personal)
                            ContentType.Service.category  -> stringResource(id = R.string.notification_category_service)
                            else                          -> stringResource(id = R.string.notification_title)
                        }

                        else -> stringResource(id = R.string.notification_title)
                    },
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                )
            },
            modifier = Modifier
                .heightIn(max = TopBarHeight)
                .zIndex(1f),
            navigationIcon = {
                IconButton(
                    onClick = { onDismissRequest() },
                ) {
                    // The back arrow only dismisses the screen.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Close",
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = surfaceColor,
                navigationIconContentColor = ThemeAccessor.colors.onSurface,
                titleContentColor = ThemeAccessor.colors.onSurface,
            ),
        )

        // The body below the bar is chosen from the current state.
        when (notificationContentUiState) {
            is UiState.Shown -> {
                // Web view state is built from the URL carried by Shown.
                val state = rememberWebViewState(notificationContentUiState.url)
                // weight(1f) gives the web view all the height left under the bar. Both onBack and
                // onDismissRequest close the screen, and onCreated turns on JavaScript and DOM
                // storage for the page. A spinner and the error text are passed as the loading and
                // error content.
                IMWebView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state = state,
                    onDismissRequest = onDismissRequest,
                    onBack = { onDismissRequest() },
                    client = client,
                    onCreated = { webView ->
                        webView.settings.javaScriptEnabled = true
                        webView.settings.domStorageEnabled = true
                    },
                    loadingContent = {
                        CircularProgressIndicator()
                    },
                    errorContent = {
                        IMErrorContent(text = stringResource(R.string.notification_error))
                    },
                )
            }

            is UiState.Failure -> {
                // Failure fills the body with an error message on the surface colour.
                IMErrorContent(
                    text = stringResource(R.string.notification_error),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(surfaceColor)
                )
            }

            // Loading is matched by equality rather than with is.
            UiState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // A centred illustration with the loading label 40 dp below it.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_notification_loading),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.notification_loading),
                            color = ThemeAccessor.colors.onSurfaceVariant,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}
