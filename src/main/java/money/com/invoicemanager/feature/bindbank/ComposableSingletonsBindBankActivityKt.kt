/*
 * Holds composable lambdas as fields of one object, so each lambda is built once and reused
 * wherever it is referenced: a title, a close icon, a full-size error view and a dimmed loading
 * overlay drawn over a box.
 */
package money.com.invoicemanager.feature.bindbank

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import icons.AppIcons
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.loadErrorContent
import money.com.invoicemanager.core.designsystem.indigo52

internal object ComposableSingletonsBindBankActivityKt {
	val lambda_1: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.bonus_setting),
			fontSize = 17.sp,
			fontWeight = FontWeight.Normal,
		)
	}

	/**
	 * A null contentDescription marks the icon as decorative, so accessibility services do not
	 * announce it.
	 */
	val lambda_2: @Composable () -> Unit = {
		Icon(
			painter = painterResource(AppIcons.Close.res()),
			contentDescription = null,
		)
	}

	/**
	 * Fills the box and paints the theme background so nothing beneath shows through the error
	 * content.
	 */
	val lambda_3: @Composable BoxScope.() -> Unit = {
		loadErrorContent(
			Modifier
				.fillMaxSize()
				.background(ThemeAccessor.colors.background)
		)
	}

	// Dimmed full-size overlay with a centered progress indicator
	val lambda_4: @Composable BoxScope.(Float) -> Unit = { _ ->
		Box(
			modifier = Modifier
				.fillMaxSize()
				.alpha(0.3f)
				.background(Color.Black)
				.clickable(enabled = false) { },
			contentAlignment = Alignment.Center,
		) {
			// The Float argument is ignored, and because alpha comes first in the Box modifier
			// chain, the indicator is also drawn at 30% opacity.
			CircularProgressIndicator(color = indigo52)
		}
	}
}
