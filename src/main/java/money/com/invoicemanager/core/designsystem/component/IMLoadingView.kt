/*
 * Shows a looping Lottie loading animation from a raw resource, plus a themed preview of it.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.R

@Composable
fun IMLoadingView(modifier: Modifier = Modifier) {
    // The composition is loaded asynchronously, so it may still be null on the first frames.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.loading)
    )
    // Loops the animation indefinitely
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    // Progress is passed as a lambda, so the animated state is read inside LottieAnimation and not
    // in this function.
    LottieAnimation(composition, { progress }, modifier = modifier)
}

@Composable
private fun IMLoadingViewPreview(modifier: Modifier = Modifier) {
    IMTheme {
        IMLoadingView()
    }
}
