package money.com.invoicemanager.base.presentation.composables.smalltree

/**
 * Takes each Unit and does nothing, so every element is dropped.
 */
internal object PreviewClickIgnore: (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // Nothing to do with the element.
    }
}
