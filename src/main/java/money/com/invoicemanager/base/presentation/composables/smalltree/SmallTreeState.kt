/*
 * Defines the two display states a small tree view can take.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

enum class SmallTreeState {
    Normal,
    Scaled
}
