/*
 * Shows a dialog that asks for location permission for a hot item and reports either a cancel or
 * the permission result. The first overload keeps a request flag and draws the second overload,
 * which only lays out the title bar, message and two buttons. Pressing the allow button sets the
 * flag. That makes the first overload call requestSystemLocationPermission and wait for its first
 * non-null value, which it passes to onPermissionRequestResult. The close icon and the cancel
 * button go straight to onCancelClick without touching the flag.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.dialogDivider
import money.com.invoicemanager.base.presentation.dialogTitleBackground

/**
 * 핫아이템 위치정보 권한 요청 다이얼로그
 * */
@Composable
fun HotItemLocationPermissionDialog(
    modifier: Modifier = Modifier,
    requestKey: Any? = null,
    itemName: String,
    onCancelClick: () -> Unit,
    onPermissionRequestResult: (Boolean) -> Unit,
) {
    // The flag is remembered per requestKey, so passing a new key resets it to false. Nothing else
    // resets it, including cancel or a delivered result, so once set it stays set for the same
    // key.
    var shouldRequestPermission by remember(requestKey) { mutableStateOf(false) }

    // The allow button only flips the flag here; the actual request happens in the branch below on
    // the next recomposition.
    HotItemLocationPermissionDialog(
        modifier = modifier,
        itemName = itemName,
        onCancelClick = onCancelClick,
        onPermissionRequestClick = { shouldRequestPermission = true },
    )

    if (shouldRequestPermission) {
        // This is only called while the flag is true, and it is keyed on the same requestKey as
        // the flag and the effect below.
        val permissionState = requestSystemLocationPermission(key = requestKey)

        // Keyed on requestKey, so recompositions with the same key keep one running collector. A
        // new key cancels it and starts over. If the composable leaves composition before a value
        // arrives, the coroutine is cancelled and no result is reported.
        LaunchedEffect(key1 = requestKey) {
            // snapshotFlow re-emits whenever the observed value changes. mapNotNull skips null,
            // which is treated as no answer yet, and firstOrNull suspends until the first Boolean
            // arrives and then stops collecting, so the callback fires at most once per effect
            // run.
            val result = snapshotFlow { permissionState.value }
                .mapNotNull { it }
                .firstOrNull() // permission 결과
            // The null check only satisfies the type; because snapshotFlow does not complete on
            // its own, firstOrNull returns only after a real value.
            result?.let { onPermissionRequestResult(it) }
        }
    }
}

/**
 * Stateless layout. It holds no permission logic and only forwards clicks to its two callbacks.
 */
@Composable
fun HotItemLocationPermissionDialog(
    modifier: Modifier = Modifier,
    itemName: String,
    onCancelClick: () -> Unit,
    onPermissionRequestClick: () -> Unit,
) {
    // container
    Column(
        modifier = modifier
            .clip(shape = RoundedCornerShape(CornerSize(12.dp)))
            .background(color = Color.LightGray),
    ) {
        // top bar
        Box(
            modifier = Modifier
                .background(color = Color.dialogTitleBackground)
                .padding(horizontal = 17.dp, vertical = 16.dp),
        ) {
            // fillMaxWidth with center alignment centers the title across the whole bar, and the
            // close icon below is drawn on top of it at the end edge.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.hot_map_item_location_dialog_title),
                color = Color.LightGray,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                fontSize = 17.sp,
            )
            // Closing through this icon has the same effect as the cancel button, since both call
            // onCancelClick.
            Image(
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .size(size = 24.dp)
                    .clickable { onCancelClick() },
                painter = painterResource(id = R.drawable.icon_material_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.LightGray),
            )
        }
        // main text
        Text(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
            text = stringResource(id = R.string.hot_map_item_location_dialog_content, itemName),
            fontSize = 16.sp,
        )
        Divider(thickness = 1.dp)
        // button area
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
        ) {
            // Both buttons use weight 1f, so they split the row width evenly whatever their label
            // lengths.
            TextButton(
                modifier = Modifier.weight(weight = 1f),
                onClick = { onCancelClick() },
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.LightGray),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
            ) {
                Text(
                    text = stringResource(id = android.R.string.cancel),
                    textAlign = TextAlign.Center,
                )
            }
            // fillMaxHeight takes the height of the button row, which is sized by
            // IntrinsicSize.Min, so the line stays as tall as the taller button.
            Divider(
                modifier = Modifier
                    .background(color = Color.dialogDivider)
                    .width(1.dp)
                    .fillMaxHeight(),
            )
            TextButton(
                modifier = Modifier.weight(weight = 1f),
                onClick = { onPermissionRequestClick() },
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.LightGray),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.hot_map_item_location_dialog_allow_position),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HotItemLocationPermissionDialogPreview() {
    MaterialTheme {
        // Uses the stateful overload with empty callbacks, so the preview shows the layout without
        // requesting any permission.
        HotItemLocationPermissionDialog(
            itemName = "Coffee",
            onCancelClick = {},
            onPermissionRequestResult = { result -> },
        )
    }
}
