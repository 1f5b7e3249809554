package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the current tutorial page in Compose state. It starts at Page0, and resetPage returns
 * there.
 */
class CarrierTutorialPageState {
    private val page: MutableState<CarrierTutorialPage> = mutableStateOf(CarrierTutorialPage.Page0)

    fun getPage(): CarrierTutorialPage = page.value

    fun setPage(value: CarrierTutorialPage) {
        page.value = value
    }

    fun resetPage() {
        setPage(CarrierTutorialPage.Page0)
    }
}
