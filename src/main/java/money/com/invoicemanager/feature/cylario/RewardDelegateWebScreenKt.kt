/*
 * Shows a titled in-app web page with reload and close buttons, back and forward controls and two
 * action buttons, and answers the page's geolocation prompts. RewardDelegateWebRoute collects the
 * user data flow, starting from the repository's current value, and hands the barcode along with
 * its own arguments to RewardDelegateWebScreen. Inside the screen, the web view state and
 * navigator feed the reload, back and forward buttons, and one SnackbarHostState is shared by the
 * copy button and the host over the web view. A same-origin geolocation prompt, as judged by
 * isSameOrigin, sets a flag that makes LaunchPermissionRequest ask for fine location.
 */
package money.com.invoicemanager.feature.cylario

import android.Manifest
import android.net.Uri
import android.webkit.GeolocationPermissions
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

import money.com.invoicemanager.R

import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.designsystem.DisabledIconColor
import money.com.invoicemanager.core.designsystem.AppTypography
import money.com.invoicemanager.core.designsystem.LocalIMColors
import money.com.invoicemanager.core.designsystem.SecondaryButtonColor
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.IMWebView
import money.com.invoicemanager.core.ui.LoadingState
import money.com.invoicemanager.core.ui.WebChromeClientListener
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.core.ui.rememberWebViewNavigator
import money.com.invoicemanager.core.ui.rememberWebViewState

import org.koin.androidx.compose.get

/**
 * Maximum height of the top app bar.
 */
private val TopBarHeight = 56.dp

/**
 * Reads the user's barcode from [UserDataRepository] and shows [RewardDelegateWebScreen].
 */
@Composable
fun RewardDelegateWebRoute(
    title: String,
    url: String,
    gcmDetailUrl: String,
    onDismissRequest: () -> Unit,
    userDataRepository: UserDataRepository = get(),
) {
    // The current userData is the starting value, so a barcode exists on the first frame, before the
    // repository flow emits.
    val userData by userDataRepository.userDataFlow.collectAsState(userDataRepository.userData)
    // The barcode is the only field of userData passed on; title, url, gcmDetailUrl and
    // onDismissRequest go through unchanged.
    RewardDelegateWebScreen(
        title = title,
        url = url,
        gcmDetailUrl = gcmDetailUrl,
        barcode = userData.barcode,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Displays invoice reward delegate content inside an in-app web view, including:
 * - Web view navigation controls (back/forward/reload)
 * - A button that opens the GCM detail page
 * - Location permission bootstrapping for pages that request geolocation
 * - Barcode copy helpers rendered below the web content
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun RewardDelegateWebScreen(
    title: String,
    url: String,
    gcmDetailUrl: String,
    barcode: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val iMColors = LocalIMColors.current
    val router = LocalIntentRouter.current
    // The scope is tied to this composition, so a copy coroutine it launches is cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    val webViewState = rememberWebViewState(url)
    val webViewNavigator = rememberWebViewNavigator()
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Only ACCESS_FINE_LOCATION is tracked; its status drives the check at the end of this
    // function.
    val locationPermissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
    )
    // Remembered so the same host outlives recompositions; the copy button writes to it and the
    // SnackbarHost over the web view reads it.
    val hostState = remember { SnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // the copy button launches.
    val copyToClipboardMessage = stringResource(id = R.string.reward_detail_copy_to_clipboard)

    // Set when a page asks for geolocation; triggers the runtime permission request below.
    var shouldPromptForLocation by remember { mutableStateOf(false) }

    // Keyed on the controller and the colour set, so both system bars are recoloured with the
    // surface colour and dark icons whenever either key changes. onDispose is empty, so nothing is
    // restored when the screen leaves.
    DisposableEffect(systemUiController, iMColors) {
        systemUiController.setStatusBarColor(iMColors.surface, darkIcons = true)
        systemUiController.setNavigationBarColor(iMColors.surface, darkIcons = true)
        onDispose {}
    }
    // The column stacks the top bar, a divider, the web area and the bottom control row, in that
    // order.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessor.colors.background),
    ) {
        // Height is capped at TopBarHeight and zIndex(1f) draws the bar above overlapping
        // siblings. The left slot reloads the page and is disabled while loadingState is
        // LoadingState.Loading; the right slot calls onDismissRequest.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = title,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W700,
                )
            },
            modifier = Modifier
                .heightIn(max = TopBarHeight)
                .zIndex(1f),
            navigationIcon = {
                IconButton(
                    onClick = webViewNavigator::reload,
                    enabled = webViewState.loadingState !is LoadingState.Loading,
                    content = {
                        Icon(
                            modifier = Modifier.size(20.dp),
                            painter = painterResource(id = R.drawable.ic_reload),
                            contentDescription = stringResource(id = R.string.so_apply),
                        )
                    },
                )
            },
            actions = {
                IconButton(
                    onClick = onDismissRequest,
                    content = {
                        Icon(
                            modifier = Modifier.size(22.dp),
                            painter = painterResource(id = R.drawable.ic_x),
                            contentDescription = stringResource(id = R.string.common_close),
                        )
                    },
                )
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = ThemeAccessor.colors.surface,
                navigationIconContentColor = ThemeAccessor.colors.onSurface,
                titleContentColor = ThemeAccessor.colors.onSurface,
                actionIconContentColor = ThemeAccessor.colors.onSurface,
            ),
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = ThemeAccessor.colors.outline,
        )
        // weight(1f) gives this box all the height left after the top bar, the divider and the
        // bottom row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // JavaScript is switched on in onCreated. While loading, loadingContent shows a
            // centred spinner plus a top-aligned linear bar fed with the progress value.
            IMWebView(
                state = webViewState,
                onDismissRequest = onDismissRequest,
                modifier = Modifier.fillMaxSize(),
                navigator = webViewNavigator,
                onCreated = { webView -> webView.settings.javaScriptEnabled = true },
                chromeClient = object : WebChromeClientListener() {
                    // Every geolocation request is answered at once through the callback, without
                    // waiting for the runtime permission; only a same-origin request also sets
                    // shouldPromptForLocation.
                    override fun onGeolocationPermissionsShowPrompt(
                        origin: String?,
                        callback: GeolocationPermissions.Callback?,
                    ) {
                        // Compares against the url given to this screen, not the page currently
                        // shown, so after the user navigates to another origin, that origin's
                        // requests are refused.
                        val allowed = isSameOrigin(origin, url)
                        if (allowed) {
                            shouldPromptForLocation = true
                        }
                        // The third argument false tells the web view not to retain the answer, so
                        // later requests reach this method again; a null callback is skipped.
                        callback?.invoke(origin, allowed, false)
                    }
                },
                loadingContent = { progress ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter),
                    )
                },
            )
            // Placed in the same box after the web view, so snackbars appear at its bottom edge on
            // top of the web content.
            SnackbarHost(
                hostState = hostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
        // SpaceBetween pushes the back/forward pair to the start and the two buttons to the end;
        // the shadow is applied before the surface background and padding.
        Row(
            modifier = Modifier
                .shadow(elevation = 8.dp)
                .fillMaxWidth()
                .background(color = ThemeAccessor.colors.surface)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .border(
                            width = 1.dp,
                            color = ThemeAccessor.colors.outline,
                            shape = CircleShape,
                        ),
                ) {
                    // Enabled only while webViewNavigator.canGoBack is true; when disabled, the
                    // icon takes DisabledIconColor on the same surface container.
                    IconButton(
                        onClick = webViewNavigator::navigateBack,
                        enabled = webViewNavigator.canGoBack,
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = ThemeAccessor.colors.surface,
                            contentColor = ThemeAccessor.colors.primary,
                            disabledContainerColor = ThemeAccessor.colors.surface,
                            disabledContentColor = DisabledIconColor,
                        ),
                        content = {
                            Icon(
                                modifier = Modifier.size(18.dp),
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(
                                    id = R.string.WebForm_Shared_Action_GoBack,
                                ),
                            )
                        },
                    )
                }
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .border(
                            width = 1.dp,
                            color = ThemeAccessor.colors.outline,
                            shape = CircleShape,
                        ),
                ) {
                    // Mirror of the back button, gated by canGoForward and calling
                    // navigateForward.
                    IconButton(
                        onClick = webViewNavigator::navigateForward,
                        enabled = webViewNavigator.canGoForward,
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = ThemeAccessor.colors.surface,
                            contentColor = ThemeAccessor.colors.primary,
                            disabledContainerColor = ThemeAccessor.colors.surface,
                            disabledContentColor = DisabledIconColor,
                        ),
                        content = {
                            Icon(
                                modifier = Modifier.size(18.dp),
                                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                                contentDescription = stringResource(
                                    id = R.string.WebForm_Shared_Action_GoForward,
                                ),
                            )
                        },
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Starts the activity built by router.createCylaRioIntent from gcmDetailUrl and
                // true, using the composition's context.
                Button(
                    onClick = { context.startActivity(router.createCylaRioIntent(gcmDetailUrl, true)) },
                    modifier = Modifier.heightIn(min = 28.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = SecondaryButtonColor,
                        contentColor = ThemeAccessor.colors.primary,
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                ) {
                    Text(text = stringResource(id = R.string.reward_delegate_gcm_detail))
                }
                // A coroutine is needed because showSnackbar suspends until the snackbar is
                // dismissed; the clipboard is set before the snackbar is shown.
                Button(
                    onClick = {
                        scope.launch {
                            clipboardManager.setText(AnnotatedString(barcode))
                            hostState.showSnackbar(copyToClipboardMessage)
                        }
                    },
                    modifier = Modifier.heightIn(min = 28.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeAccessor.colors.primary,
                        contentColor = ThemeAccessor.colors.onPrimary,
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                ) {
                    // The label string takes barcode as its format argument and is drawn in
                    // AppTypography.buttonText.
                    Text(
                        text = stringResource(
                            id = R.string.font_normal_text_body_2,
                            barcode,
                        ),
                        style = AppTypography.buttonText,
                    )
                }
            }
        }
    }
    // Sits outside the layout, so it adds nothing visible. The flag is only ever set to true in
    // this function, so once it is set, LaunchPermissionRequest stays composed while the
    // permission is not granted and leaves as soon as it is.
    if (shouldPromptForLocation && !locationPermissionState.status.isGranted) {
        LaunchPermissionRequest(locationPermissionState)
    }
}

/**
 * Example: an origin with scheme https, host h and no port matches a url with scheme https, host h
 * and any path, since both ports read -1. The same origin with an explicit port 443 fails, because
 * 443 is not -1, and an http origin fails on scheme.
 */
private fun isSameOrigin(origin: String?, url: String): Boolean {
    // A null or empty origin is refused before any parsing.
    if (origin.isNullOrEmpty()) return false
    val requested = Uri.parse(origin)
    val expected = Uri.parse(url)
    // A url without a host, such as a relative one, makes every origin fail.
    val expectedHost = expected.host ?: return false
    // Scheme and host are compared ignoring case; two null schemes count as equal, but a null
    // requested host never equals the non-null expected host.
    return requested.scheme.equals(expected.scheme, ignoreCase = true) &&
        requested.host.equals(expectedHost, ignoreCase = true) &&
        requested.port == expected.port
}

/**
 * Asks for the permission once each time this composable enters composition. DisposableEffect
 * keyed on Unit does not rerun on recomposition, and the empty onDispose leaves nothing to undo.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun LaunchPermissionRequest(permissionState: PermissionState) {
    DisposableEffect(Unit) {
        permissionState.launchPermissionRequest()
        onDispose {}
    }
}
