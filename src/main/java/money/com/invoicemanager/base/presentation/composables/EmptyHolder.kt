/*
 * Declares an empty class with no members, state or behavior.
 */
package money.com.invoicemanager.base.presentation.composables

class EmptyHolder
