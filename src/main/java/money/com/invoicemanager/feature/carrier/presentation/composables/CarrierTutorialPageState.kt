/*
 * Keeps the current tutorial page in Compose state, so composables that read page recompose on
 * each set, and resetPage sets it back to Page0.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class CarrierTutorialPageState {
    private val pageState: MutableState<CarrierTutorialPage> = mutableStateOf(CarrierTutorialPage.Page0)

    var page: CarrierTutorialPage
        get() = pageState.value
        set(value) {
            pageState.value = value
        }

    fun resetPage() {
        page = CarrierTutorialPage.Page0
    }
}
