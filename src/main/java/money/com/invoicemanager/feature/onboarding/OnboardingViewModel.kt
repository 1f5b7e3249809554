/*
 * Stores the user type through the user data repository.
 */
package money.com.invoicemanager.feature.onboarding

import androidx.lifecycle.ViewModel
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.UserType

class OnboardingViewModel(private val userDataRepository: UserDataRepository):ViewModel() {

    /**
     * Declared suspend, so callers must run it from a coroutine.
     */
    suspend fun setVisitorUser() {
        userDataRepository.setUserType(UserType.VISITOR)
    }
}
