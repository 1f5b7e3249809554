/*
 * Binds one StoreType to the topic click lambda, turning it into a no-argument callback that
 * reports that store type when invoked.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

internal class TopicButtonClick(
    private val onTopicClick: (StoreType) -> Unit,
    private val item: StoreType
) : () -> Unit {
    override fun invoke() {
        onTopicClick.invoke(item)
    }
}
