/*
 * Holds fixed composable lambdas for the notification center screen: a bold title and a back arrow
 * for a top bar, full-viewport empty, error and offline states, a paging spinner, a retry label
 * and an end-of-list footer. Keeping them in one object means the same lambda instances are reused
 * on every recomposition. The LazyItemScope lambdas can only be emitted as lazy list items. Colors
 * come from ThemeAccessor when each lambda composes, so they follow the current theme.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.swatch7

internal object ComposableSingletonsNotificationCenterScreenKt {
	// Top bar title
	var lambda_1: @Composable () -> Unit = {
		Text(stringResource(R.string.notification_center_title), fontSize = 17.sp, fontWeight = FontWeight.Bold)
	}

	// Top bar navigation icon
	var lambda_2: @Composable () -> Unit = {
		Icon(painterResource(AppIcons.arrowBack), contentDescription = null)
	}

	/**
	 * Draws nothing, so any slot given this lambda stays empty.
	 */
	var lambda_3: @Composable () -> Unit = {
	}

	/**
	 * Empty-list state. fillParentMaxSize sizes the item to the lazy list's viewport, so the lone
	 * item centers on screen rather than hugging the top.
	 */
	var lambda_4: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
			// Keeps 40dp between image and message, centered across the column.
			Column(verticalArrangement = Arrangement.spacedBy(40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
				Image(painterResource(R.drawable.ic_notification_empty), contentDescription = null)
				Text(stringResource(R.string.notification_empty), color = ThemeAccessor.colors.swatch4, fontSize = 16.sp)
			}
		}
	}

	/**
	 * Error state, laid out the same way as the empty state but with its own image and message.
	 */
	var lambda_5: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
			Column(verticalArrangement = Arrangement.spacedBy(40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
				Image(painterResource(R.drawable.ic_notification_error), contentDescription = null)
				// Only this message sets TextAlign.Center, so its wrapped lines center too.
				Text(stringResource(R.string.notification_error), color = ThemeAccessor.colors.swatch4, fontSize = 16.sp, textAlign = TextAlign.Center)
			}
		}
	}

	/**
	 * Offline state, same full-viewport layout as the empty and error states.
	 */
	var lambda_6: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier.fillParentMaxSize(), contentAlignment = Alignment.Center) {
			Column(verticalArrangement = Arrangement.spacedBy(40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
				Image(painterResource(R.drawable.ic_notification_offline), contentDescription = null)
				Text(stringResource(R.string.notification_offline), color = ThemeAccessor.colors.swatch4, fontSize = 16.sp)
			}
		}
	}

	// Paging loading indicator
	var lambda_7: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier.fillMaxWidth().background(ThemeAccessor.colors.swatch1)) {
			// The 8dp padding gives the spinner room inside a full-width strip on the swatch1
			// background.
			CircularProgressIndicator(Modifier.align(Alignment.Center).padding(8.dp), color = ThemeAccessor.colors.swatch6)
		}
	}

	/**
	 * A RowScope receiver lets this retry label fill a row-based slot.
	 */
	var lambda_8: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.notification_retry), fontSize = 14.sp, fontWeight = FontWeight.Medium)
	}

	/**
	 * Footer item shown once no more pages remain, full width with 16dp vertical padding.
	 */
	var lambda_9: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier.fillMaxWidth().background(ThemeAccessor.colors.swatch1).padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
			// swatch7 is used directly, not read through ThemeAccessor.colors, so it does not
			// follow theme switching.
			Text(stringResource(R.string.notification_no_more), color = swatch7, fontSize = 14.sp)
		}
	}
}
