/*
 * Resolves a DeepLinkHandler from the Koin container reached through the given ComponentCallbacks,
 * using the optional qualifier and parameters; the lookup is deferred until invoke.
 */
package money.com.invoicemanager.fragment.barcode

import android.content.ComponentCallbacks
import money.com.invoicemanager.core.navigation.DeepLinkHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeepLinkHandlerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> DeepLinkHandler {
    override fun invoke(): DeepLinkHandler {
        // Each invoke repeats the lookup, so instance reuse depends on how DeepLinkHandler is
        // declared in Koin.
        val go = callbacks.getKoin()
        return go.get(DeepLinkHandler::class, qualifier, parameters)
    }

}
