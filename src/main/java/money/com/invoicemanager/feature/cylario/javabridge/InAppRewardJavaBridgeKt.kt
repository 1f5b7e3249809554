/*
 * Builds one InAppRewardJavaBridge per composition, taking the Context from the composition and
 * the IntentFactory from Koin by default.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import money.com.invoicemanager.core.data.util.IntentFactory
import org.koin.androidx.compose.get

@Composable
fun rememberInAppRewardJavaBridge(
    onDismissRequest: () -> Unit,
    context: Context = LocalContext.current,
    router: IntentFactory = get()
): InAppRewardJavaBridge {
    // With no remember keys, the first onDismissRequest, context and router stay for the bridge's
    // lifetime, even if later calls pass new ones.
    return remember {
        InAppRewardJavaBridge(context, router, onDismissRequest)
    }
}
