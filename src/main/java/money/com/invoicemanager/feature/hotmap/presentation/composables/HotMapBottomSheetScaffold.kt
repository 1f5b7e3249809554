/*
 * Wraps a Material bottom sheet scaffold around a shop detail view. While the shop's lazily loaded
 * value is null, the sheet shows a centered green spinner and cannot be dragged; once the value
 * arrives, it shows ShopContentsCard instead. The peek height is zero, so the sheet stays hidden
 * until the caller's scaffold state opens it. A launched effect follows the sheet's current value
 * so that the hide callback fires once for each open-then-collapse cycle.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import money.com.invoicemanager.base.presentation.brandGreen
import money.com.invoicemanager.feature.hotmap.domain.HotShop
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.LazyHotShop

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotShopBottomSheetScaffold(
    bottomSheetScaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    shop: LazyHotShop?,
    requiredSheetHeight: Dp? = null,
    onBottomSheetHide: () -> Unit = {},
    onOpenMapNavigationClick: (HotShop) -> Unit,
    onCylaRioActionClick: (CylaRio) -> Unit,

    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {

    // The join click handler is a plain lambda, but expand() is a suspend call, so it runs in this
    // scope, which is tied to the composition.
    val scope = rememberCoroutineScope()
    // This is null both when shop itself is null and when its value has not loaded yet, so both
    // cases show the spinner.
    val hotShopValue = shop?.value

    val bottomSheetState = bottomSheetScaffoldState.bottomSheetState
    // This flag is set whenever the sheet leaves Collapsed. Without it, the Collapsed state at
    // first composition would wrongly fire the hide callback.
    var isInitialized by remember { mutableStateOf(false) }

    // Notify once when the sheet returns to collapsed after having been opened
    LaunchedEffect(bottomSheetState, bottomSheetState.currentValue) {
        if(bottomSheetState.currentValue != BottomSheetValue.Collapsed){
            isInitialized = true
        }else if(isInitialized) {
            onBottomSheetHide()
            isInitialized = false
        }
    }

    // This drives sheetGesturesEnabled below, so the sheet cannot be dragged while only the
    // spinner is showing.
    val isLoading = hotShopValue == null

    BottomSheetScaffold(
        sheetContent = {
            hotShopValue.let { hotShop ->
                if(hotShop == null){
                    Box(
                        modifier = Modifier.height(200.dp).fillMaxWidth()
                    ){
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.brandGreen
                        )
                    }
                }else{
                    // requiredHeight forces the card to exactly this height whatever the parent's
                    // constraints; when it is null, the card sizes itself.
                    ShopContentsCard(
                        modifier = if (requiredSheetHeight != null) Modifier.requiredHeight(requiredSheetHeight) else Modifier,
                        hot = hotShop,
                        onOpenMapNavigationClick = onOpenMapNavigationClick,
                        onCylaRioActionClick = onCylaRioActionClick,
                        onJoinActionClick = { scope.launch { bottomSheetState.expand() } }
                    )
                }
            }
        },
        scaffoldState = bottomSheetScaffoldState,
        topBar = topBar,

        sheetGesturesEnabled = !isLoading,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = Color.White,
        sheetPeekHeight = 0.dp,

        content = { content(it) }
    )
}
