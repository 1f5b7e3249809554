package money.com.invoicemanager.ui.forum

import androidx.lifecycle.ViewModel
import money.com.invoicemanager.model.usecase.EnabledFlagUseCase

/**
 * Forwards the forum on/off flag to the injected use case.
 */
class ForumViewModel(private val forumUseCase: EnabledFlagUseCase) : ViewModel() {
    fun isEnabled() = forumUseCase.isEnabled()

    fun setEnabled(enabled: Boolean) = forumUseCase.setEnabled(enabled)
}
