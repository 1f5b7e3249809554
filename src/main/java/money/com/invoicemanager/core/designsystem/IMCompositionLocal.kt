package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import org.koin.core.component.KoinComponent

/**
 * Supplies extra composition locals; the implementation is looked up in Koin, if one is registered.
 */
interface IMCompositionLocal {
    @Composable
    fun provideValues(): Array<ProvidedValue<*>>

    companion object : KoinComponent {
        // Needs a started Koin context, since getKoin() fails without one; returns null when no
        // implementation is registered.
        fun resolve(): IMCompositionLocal? = getKoin().injectOrNull<IMCompositionLocal>().value
    }
}
