/*
 * Creates the hot map view model on demand through Koin, bound to the activity's ViewModelStore
 * and Koin scope. Creation extras come from the supplied producer when there is one, and otherwise
 * from the activity's defaults. The optional qualifier and parameters are passed through
 * unchanged.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because resolveViewModel is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class HotMapViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> HotMapViewModel {

    override fun invoke(): HotMapViewModel {
        val owner = activity.viewModelStore
        val extras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            HotMapViewModel::class,
            owner,
            null,
            extras,
            qualifier,
            activity.getKoinScope(),
            parameters,
        )
    }
}
