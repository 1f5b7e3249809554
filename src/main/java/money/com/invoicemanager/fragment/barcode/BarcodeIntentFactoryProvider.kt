/*
 * Looks up an IntentFactory in the Koin scope of the given component each time it is invoked,
 * passing the optional qualifier and parameters through.
 */
package money.com.invoicemanager.fragment.barcode

import android.content.ComponentCallbacks
import money.com.invoicemanager.core.data.util.IntentFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BarcodeIntentFactoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    /**
     * Typed Any?, so callers cast the result themselves; Koin throws if no matching definition
     * exists.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope()
            .get(IntentFactory::class, qualifier, parameters)
}
