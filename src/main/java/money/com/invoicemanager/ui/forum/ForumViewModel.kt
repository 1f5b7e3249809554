package money.com.invoicemanager.ui.forum

import androidx.lifecycle.ViewModel
import money.com.invoicemanager.model.usecase.EnabledFlagUseCase

/**
 * Forwards the forum dialog's shown flag to the injected use case.
 */
class ForumViewModel(private val forumUseCase: EnabledFlagUseCase) : ViewModel() {
    var isDialogShown: Boolean
        get() = forumUseCase.isEnabled()
        set(enabled) = forumUseCase.setEnabled(enabled)
}
