package money.com.invoicemanager.fragment.barcode

import androidx.lifecycle.ViewModel
import app.model2.UserData
import kotlinx.coroutines.flow.Flow
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.model.usecase.SavedCountUseCase

/**
 * ViewModel for Barcode screen
 */
class BarcodeViewModel(
    private val userDataRepository: UserDataRepository,
    private val barcodeUseCase: SavedCountUseCase,
) : ViewModel() {
    /**
     * Obtained once at construction; shapeTypeCode and barcodeInfo below instead query their source on every
     * access.
     */
    val barcodeInfoFlow: Flow<UserData> = userDataRepository.userDataFlow

    val shapeTypeCode: Int get() = barcodeUseCase.getSavedCount()

    val barcodeInfo: UserData
        get() = userDataRepository.userData
}
