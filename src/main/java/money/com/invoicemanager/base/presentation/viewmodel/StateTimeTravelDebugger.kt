package money.com.invoicemanager.base.presentation.viewmodel

/**
 * Holds the invoked state transitions of a [BaseViewModel] as [history].
 * @param history The invoked transitions of the attached [BaseViewModel].
 */
class StateTimeTravelDebugger(
    internal val history: List<StateTransition>
) {

    /**
     * Holds the information about one state transition of the [BaseViewModel].
     *
     *
     * Means that there is an [action] which when executed (with [StateAction.reduce]) on
     * the [oldState] leads to the [newState].
     *
     * @property oldState The state of the [BaseViewModel] before the [action] was dispatched
     * (while it was the current state).
     * @property newState The result of the [BaseViewModel] after [action.reduce(oldState)]
     * gets executed (while it is the current state of the VM).
     * @property action The [StateAction] that was invoked.
     */

    data class StateTransition(
        val oldState: BaseState,
        val action: StateAction<*>,
        val newState: BaseState,
    )
}
