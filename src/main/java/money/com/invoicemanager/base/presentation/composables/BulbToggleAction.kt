/*
 * Adapts a no-argument bulb callback to a (Boolean) listener and ignores the Boolean it receives.
 */
package money.com.invoicemanager.base.presentation.composables

internal class BulbToggleAction(
    private val onBulbClick: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onBulbClick()
    }
}
