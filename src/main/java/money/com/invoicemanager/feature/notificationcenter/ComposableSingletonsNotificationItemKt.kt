/*
 * Holds fixed composable lambdas that render sample notification rows: a "NEW" badge, one sticky
 * item and three regular items. The regular samples share long text and differ only in their two
 * boolean flags, so each flag pairing can be viewed side by side.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.ZonedDateTime

internal object ComposableSingletonsNotificationItemKt {
	/**
	 * Badge text with 4dp vertical padding.
	 */
	var lambda_1: @Composable RowScope.() -> Unit = {
		Text("NEW", Modifier.padding(vertical = 4.dp), fontSize = 10.sp)
	}

	/**
	 * Sticky item sample with a no-op click handler.
	 */
	var lambda_2: @Composable () -> Unit = {
		stickyNotificationItem("發票獎勵功能全新上線！", "消費還能領獎勵！買越多賺越多💰💰💰", "好康", {})
	}

	/**
	 * The timestamp is taken as now minus 30 seconds each time this composes. Repeating "Title" 20
	 * times gives a 100-character title that tests overflow.
	 */
	var lambda_3: @Composable () -> Unit = {
		notificationItem("Title".repeat(20), "文案文案文案文案文案文案文案文案".repeat(3), ZonedDateTime.now().minusSeconds(30L), false, true, {})
	}

	/**
	 * Same as the previous sample with the second flag false.
	 */
	var lambda_4: @Composable () -> Unit = {
		notificationItem("Title".repeat(20), "文案文案文案文案文案文案文案文案".repeat(3), ZonedDateTime.now().minusSeconds(30L), false, false, {})
	}

	/**
	 * Same text again with the first flag true and the second false.
	 */
	var lambda_5: @Composable () -> Unit = {
		notificationItem("Title".repeat(20), "文案文案文案文案文案文案文案文案".repeat(3), ZonedDateTime.now().minusSeconds(30L), true, false, {})
	}
}
