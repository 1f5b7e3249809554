package money.com.invoicemanager.base.presentation.viewmodel

/**
 * Represents the state of the [BaseViewModel].
 *
 *
 * The creation of a sub-class should follow the rule: Only [val] values should be used,
 * so there is never a mutable state.
 */
interface BaseState
