package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import money.com.invoicemanager.feature.hotmap.presentation.HotMapScreenDelegate

// Preview of the HotMap screen with a sample screen state; picking an item from the
// list selects its shop and marks the map as loaded.
@Preview(showBackground=true)
@Composable
fun HotMapScreenPreview() {
	val scope = rememberCoroutineScope()
	// Keyed on scope, so recomposition keeps the same state.
	val screenState = remember(scope) {
		buildPreviewScreenState(lazyHotShopScope = scope)
	}
	val baseDelegate = HotMapScreenDelegate.empty()
	// Both list callbacks share one lambda, since the copy inside let reads goToHotShopOnListClick
	// from the first copy. An item without a lazy shop in topicState leaves the state unchanged.
	val hotMapScreenDelegate = baseDelegate.copy(
		goToHotShopOnListClick = remember(screenState) {
			{ hotItem ->
				screenState.topicState?.getLazyShop(hotItem)?.also { lazyShop ->
					screenState.selectedShop = lazyShop
					screenState.mapLoaded = true
				}
			}
		},
	).let { delegate ->
		delegate.copy(
			hotItemOnListClick = delegate.goToHotShopOnListClick,
		)
	}
	
	val lazyShop = screenState.selectedShop
	// Runs on first composition, even with no shop selected, and again on each selection change.
	LaunchedEffect(key1=lazyShop) {
		screenState.mapLoaded = true
	}
	
	MaterialTheme {
		Surface(
			color = Color.g(),
		) {
			HotMapScreen(
				Modifier,
				screenState,
				hotMapScreenDelegate,
			)
		}
		
	}
	
}
