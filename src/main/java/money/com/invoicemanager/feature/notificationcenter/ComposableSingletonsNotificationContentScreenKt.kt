/*
 * Holds fixed composable lambdas for the notification content screen: a back arrow, a full-size
 * error view and a dimmed loading overlay. The two BoxScope lambdas must be placed inside a Box.
 * The overlay takes a Float but ignores it, so it looks the same whatever value the caller passes.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.loadErrorContent
import money.com.invoicemanager.core.designsystem.swatch52

internal object ComposableSingletonsNotificationContentScreenKt {
	/**
	 * Back arrow with no content description.
	 */
	var lambda_1: @Composable () -> Unit = {
		Icon(painterResource(AppIcons.arrowBack), contentDescription = null)
	}

	/**
	 * Fills its Box with loadErrorContent on a swatch7 background from the theme.
	 */
	var lambda_2: @Composable BoxScope.() -> Unit = {
		loadErrorContent(Modifier.fillMaxSize().background(ThemeAccessor.colors.swatch7))
	}

	// Loading overlay that swallows clicks while the page loads
	var lambda_3: @Composable BoxScope.(Float) -> Unit = { _ ->
		Box(Modifier.fillMaxSize().alpha(0.3f).background(Color.Black).clickable(enabled = false) {}, contentAlignment = Alignment.Center) {
			// Modifier.alpha on the parent applies to all of its content, so the spinner is also
			// drawn at 30% opacity.
			CircularProgressIndicator(color = swatch52)
		}
	}
}
