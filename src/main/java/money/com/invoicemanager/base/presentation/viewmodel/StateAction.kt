package money.com.invoicemanager.base.presentation.viewmodel

/**
 * Represents one possible action that can be used to adjust the state of a [BaseViewModel].
 *
 * The [reduce] method is a "pure" calculation -> means: It's receiving the old state and
 * calculates the new state. The old (input) state will remain the same.
 * @param State The implementation of [BaseState].
 */
interface StateAction<State> {
    /**
     * Retrieves the [oldState] and calculates the result of this [StateAction] and the given [oldState].
     * @param oldState The old state, before this action is finished executing.
     * @return The new [BaseState] of the [BaseViewModel] this [StateAction] gets dispatched to.
     */
    fun reduce(oldState: State): State
}
