/*
 * Remembers one IntentJavaBridge built from the composition's Context and from the IntentFactory
 * provided through LocalIntentRouter.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.ui.LocalIntentRouter

@Composable
fun rememberIntentJavaBridge(
    context: Context = LocalContext.current,
    router: IntentFactory = LocalIntentRouter.current
): IntentJavaBridge {
    // No keys are given, so the bridge keeps the first context and router even if later
    // recompositions supply different ones.
    return remember {
        IntentJavaBridge(context, router)
    }
}
