/*
 * Shows a modal bottom sheet that asks for location access and, when the user accepts, runs the
 * system permission dialog and reports the answer. The overloads stack. The request-object version
 * turns a nullable HotMapLocationPermissionRequest into callbacks. The UUID version owns the sheet
 * state and opens the sheet for each new non-null id. The state version ties a per-opening id to a
 * pending-request flag. The lowest version wires the card buttons to callbacks and hides the
 * sheet. requestSystemLocationPermission exposes null until the system answers, then true or
 * false.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.withResumed
import money.com.invoicemanager.base.domain.isLocationPermissionGranted
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.feature.hotmap.domain.model.HotMapLocationPermissionRequest
import money.com.invoicemanager.R
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Clicking the request button sets the pending flag, and the lower overload then hides the sheet.
 * While the flag is true, requestSystemLocationPermission is composed with the per-opening id as
 * its key, so each opening gets its own request. The result callback fires once that request
 * produces a non-null answer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotMapLocationPermissionModalBottomSheet(
    modifier: Modifier = Modifier,
    modalBottomSheetState: ModalBottomSheetState,
    isFromBanner: Boolean,
    onBottomSheetHide: () -> Unit = {},
    onLocationPermissionRequestCancelled: () -> Unit,
    onLocationPermissionRequestClick: () -> Unit,
    onLocationPermissionRequestClickResult: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // A new id each time the sheet starts opening, which resets the pending permission request
    val requestUUUID by produceState(
        UUID.randomUUID(),
        modalBottomSheetState.currentValue,
        modalBottomSheetState.targetValue
    ) {
        // Only the move from Hidden toward Expanded or HalfExpanded makes a new id. Closing
        // (current Expanded, target Hidden) keeps the id. This matters because the request click
        // sets the flag while the sheet is hiding, and a new id there would wipe the flag before
        // the permission request is composed.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden &&
            (modalBottomSheetState.targetValue == ModalBottomSheetValue.Expanded ||
                modalBottomSheetState.targetValue == ModalBottomSheetValue.HalfExpanded)
        ) {
            value = UUID.randomUUID()
        }
    }
    // Keyed on the id, so each new opening starts with the flag back at false. A request made in
    // an earlier opening is not repeated when the sheet is shown again.
    var shouldRequestPermission by remember(requestUUUID) { mutableStateOf(false) }
    HotMapLocationPermissionModalBottomSheet(
        modifier = modifier,
        modalBottomSheetState = modalBottomSheetState,
        isFromBanner = isFromBanner,
        onBottomSheetHide = onBottomSheetHide,
        onCancelClick = { onLocationPermissionRequestCancelled() },
        onRequestPermissionClick = {
            onLocationPermissionRequestClick()
            shouldRequestPermission = true
        },
        content = content
    )
    // This branch stays composed while the flag is true. It keeps the launcher and its result
    // state alive until the next opening resets the flag.
    if (shouldRequestPermission) {
        val permissionState = requestSystemLocationPermission(requestUUUID)
        // Keyed on the id, so the collection starts once per opening. firstOrNull stops after the
        // first non-null value, so the result callback runs at most once per opening.
        LaunchedEffect(requestUUUID) {
            // Waits for the first answer of the system permission dialog
            val result = snapshotFlow { permissionState.value }.mapNotNull { it }.firstOrNull()
            result?.let { onLocationPermissionRequestClickResult(it) }
        }
    }
}

/**
 * Holds no permission logic. Each button first runs its callback and then hides the sheet. Hiding
 * is a suspending call, so it is launched in the remembered scope.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotMapLocationPermissionModalBottomSheet(
    modifier: Modifier = Modifier,
    modalBottomSheetState: ModalBottomSheetState,
    isFromBanner: Boolean,
    onBottomSheetHide: () -> Unit = {},
    onCancelClick: () -> Unit,
    onRequestPermissionClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Keyed on both current and target value, so the block reruns on every change in the sheet's
    // motion.
    LaunchedEffect(
        key1 = modalBottomSheetState.currentValue,
        key2 = modalBottomSheetState.targetValue
    ) {
        // Both values are Hidden only when the sheet is fully closed and not moving. This is also
        // true on the first composition when the sheet starts hidden, so onBottomSheetHide runs
        // once at start as well as after every finished hide.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden &&
            modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden
        ) {
            onBottomSheetHide()
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            LocationPermissionCardContent(
                isFromBanner = isFromBanner,
                onCancelClick = {
                    onCancelClick()
                    scope.launch { modalBottomSheetState.hide() }
                },
                onRequestPermissionClick = {
                    onRequestPermissionClick()
                    scope.launch { modalBottomSheetState.hide() }
                },
            )
        },
        modifier = modifier,
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = Color.White,
        content = { content() }
    )
}

/**
 * Owns the sheet state. With skipHalfExpanded set, show() goes straight to Expanded. Because
 * confirmValueChange accepts every value, the user can also drag or tap the sheet away.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotMapLocationPermissionModalBottomSheet(
    modifier: Modifier = Modifier,
    requestPermissionUUID: UUID?,
    isFromBanner: Boolean,
    onBottomSheetShown: () -> Unit = {},
    onBottomSheetHide: () -> Unit = {},
    onLocationPermissionRequestCancelled: () -> Unit,
    onLocationPermissionRequestClick: () -> Unit,
    onLocationPermissionRequestClickResult: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { _ -> true },
        skipHalfExpanded = true,
    )
    // Keyed on the id, so any new non-null id reopens the sheet even when the rest of the request
    // is unchanged. A null id does nothing, and it does not hide an open sheet.
    LaunchedEffect(key1 = requestPermissionUUID) {
        requestPermissionUUID?.let {
            // show() suspends, so onBottomSheetShown runs only after the call returns.
            modalBottomSheetState.show()
            onBottomSheetShown()
        }
    }
    HotMapLocationPermissionModalBottomSheet(
        modifier = modifier,
        modalBottomSheetState = modalBottomSheetState,
        isFromBanner = isFromBanner,
        onBottomSheetHide = onBottomSheetHide,
        onLocationPermissionRequestCancelled = onLocationPermissionRequestCancelled,
        onLocationPermissionRequestClick = onLocationPermissionRequestClick,
        onLocationPermissionRequestClickResult = onLocationPermissionRequestClickResult,
        content = content,
    )
}

/**
 * When request is null, the id is null, so the sheet never opens, isFromBanner is false and every
 * callback is a no-op.
 */
@Composable
fun HotMapLocationPermissionModalBottomSheet(
    modifier: Modifier = Modifier,
    request: HotMapLocationPermissionRequest?,
    content: @Composable () -> Unit,
) = HotMapLocationPermissionModalBottomSheet(
    modifier = modifier,
    requestPermissionUUID = request?.requestUUID,
    isFromBanner = request?.isFromBanner ?: false,
    onBottomSheetShown = request?.onBottomSheetShow ?: {},
    onBottomSheetHide = request?.onBottomSheetHide ?: {},
    onLocationPermissionRequestCancelled = request?.onPermissionRequestCancelled ?: {},
    onLocationPermissionRequestClick = request?.onPermissionRequestClick ?: {},
    onLocationPermissionRequestClickResult = request?.onPermissionRequestClickResult ?: { _ -> Unit },
    content = content,
)

/**
 * Starts hidden, so only the empty content is drawn and the card itself stays off screen.
 */
@Preview
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotMapLocationPermissionModalBottomSheetPreview() {
    MaterialTheme {
        val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        HotMapLocationPermissionModalBottomSheet(
            modifier = Modifier,
            modalBottomSheetState = bottomSheetState,
            isFromBanner = false,
            onBottomSheetHide = {},
            onCancelClick = {},
            onRequestPermissionClick = {},
            content = {},
        )
    }
}

/**
 * Starts expanded, so the permission card is visible in the preview.
 */
@Preview
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotMapLocationPermissionModalBottomSheetPreview2() {
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { _ -> true },
    )
    MaterialTheme {
        Surface(color = Color.White) {
            HotMapLocationPermissionModalBottomSheet(
                modalBottomSheetState = modalBottomSheetState,
                isFromBanner = false,
                onCancelClick = {},
                onRequestPermissionClick = {},
                content = {},
            )
        }
    }
}

@Composable
fun LocationPermissionCardContent(
    modifier: Modifier = Modifier,
    isFromBanner: Boolean,
    onCancelClick: () -> Unit,
    onRequestPermissionClick: () -> Unit,
) {
    // The banner entry point and the map entry point get different titles. The body text and
    // buttons are the same for both.
    val title: Int = if (isFromBanner) R.string.hot_map_location_dialog_title_from_banner
        else R.string.hot_map_location_dialog_title_from_map
    // The 50.dp bottom padding keeps the buttons clear of the sheet's lower edge.
    Column(modifier = modifier
        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 50.dp)) {
        Image(
            painter = painterResource(id = R.drawable.image_location_permission_banner),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(title),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.hot_map_location_dialog_content),
            color = IMColorPalette.contentText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The "not now" button sizes to its text. The request button has weight 1f, so it takes
        // all the width left after the 16.dp spacer.
        Row {
            Button(
                onClick = {
                    onCancelClick()
                },
                elevation = null,
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, IMColorPalette.swatch31),
                colors = ButtonDefaults.buttonColors(backgroundColor = IMColorPalette.swatch1),
                contentPadding = PaddingValues(horizontal = 22.5.dp, vertical = 12.dp)) {
                Text(text = stringResource(R.string.hot_map_location_dialog_button_not_now),
                    color = IMColorPalette.swatch31, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(modifier = Modifier.width(16.dp))
            Button(
                onClick = {
                    onRequestPermissionClick()
                },
                modifier = Modifier.weight(1f),
                elevation = null,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = IMColorPalette.swatch11),
                contentPadding = PaddingValues(horizontal = 22.5.dp, vertical = 12.dp)) {
                Text(text = stringResource(R.string.hot_map_location_dialog_button_request),
                    color = IMColorPalette.swatch1, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Returns a state that holds null until the answer is known, then true if fine or coarse location
 * is granted and false otherwise. A new key gives a fresh null state and a fresh request.
 */
@Composable
fun requestSystemLocationPermission(key: Any? = null): State<Boolean?> {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered per key. After a key change, callers do not see the previous request's answer.
    val result = remember(key) { mutableStateOf<Boolean?>(null) }
    // Access counts as granted if either permission is granted. For example, a user who picks
    // approximate location gives coarse true and fine false, and granted becomes true.
    val requestPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
        val granted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        result.value = granted
    }
    // The check runs again on every recomposition. If permission is already held, the state is set
    // to true directly and no system dialog is launched.
    val hasPermission by rememberUpdatedState(context.isLocationPermissionGranted("ComposeLocation"))
    if (hasPermission) {
        result.value = true
    } else {
        // Keyed on the lifecycle owner and the key, so the dialog is launched once per key.
        // withResumed suspends until the lifecycle reaches RESUMED, so the launch waits while the
        // screen is not in front.
        LaunchedEffect(lifecycleOwner, key) {
            // Launches the system dialog only once the screen is resumed
            lifecycleOwner.lifecycle.withResumed {
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                )
            }
        }
    }
    return result
}
