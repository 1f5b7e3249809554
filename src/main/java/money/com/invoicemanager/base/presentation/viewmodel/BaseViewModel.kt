package money.com.invoicemanager.base.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A generic ViewModel that represents the base class for State implementation.
 *
 * It holds the information of the current [BaseState] in [stateFlow] and has a method [dispatch]
 * for dispatching a new [StateAction] to change the representing state.
 *
 * The class itself acts as [ViewModel].
 * @param initialState The initial state for the current [ViewModel].
 */
abstract class BaseViewModel<State : BaseState, Action : StateAction<State>>(
    initialState: State,
) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val stateFlow = mutableState.asStateFlow()
    private val stateDelegate = StateDelegate(initialState)
    var state: State by stateDelegate

    // assumption:
    // after dispatch(action) the next state.getState() must be resultingState
    fun dispatch(action: Action) {
        val resultingState = action.reduce(state)
        state = resultingState
    }

    private inner class StateDelegate(initialValue: State) :
        ObservableProperty<State>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: State,
            newValue: State
        ) {
            // Setting an equal state emits nothing. This relies on the state's equals, so data
            // classes compare by content.
            if (oldValue != newValue) {
                // `state` changes at once but stateFlow changes later, in a coroutine. Collectors
                // may lag `state`, and once viewModelScope is cancelled stateFlow stops updating.
                viewModelScope.launch {
                    mutableState.value = newValue
                }
            }
        }
    }
}
