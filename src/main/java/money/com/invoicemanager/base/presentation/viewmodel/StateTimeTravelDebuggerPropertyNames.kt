package money.com.invoicemanager.base.presentation.viewmodel

import kotlin.reflect.full.memberProperties

/**
 * Returns property names of the class of the old state of the last transition in
 * [StateTimeTravelDebugger.history].
 * @return A list of property names from that state object, the list can be empty.
 */
internal class StateTimeTravelDebuggerPropertyNames(private val debugger: StateTimeTravelDebugger) :
    () -> List<String> {
    /**
     * last() throws NoSuchElementException when history is empty. The names come from the runtime
     * class of that old state.
     */
    override fun invoke() = debugger
        .history.last().oldState::class
        .memberProperties.map { it.name }
}
