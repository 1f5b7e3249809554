/*
 * Holds the flow's current step and loading flag as Compose state, so writes recompose their
 * readers; it starts at EmailStep.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ScreenState {
    var currentStep: Step by mutableStateOf(Step.EmailStep())
    var loading: Boolean by mutableStateOf(false)
}
