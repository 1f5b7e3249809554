/*
 * Signs a user in through the carrier-barcode endpoint, uploads their agreement choices, and
 * checks whether the stored session is still valid. Each call runs on the injected dispatcher and
 * returns failures as a Result rather than throwing. A successful login writes the token, ids and
 * contact fields into UserDataRepository, and the other two calls read the barcode and token back
 * from there. Device identifiers come from the current value of the prefs StateFlow, and missing
 * ones are sent as empty strings.
 */
package money.com.invoicemanager.core.data.repository.login

import auth.LoginResult
import app.model2.PrefsData
import app.model2.UserData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.mapper.toDomain
import com.zentetec.android_utils.network.MoneyNetwork
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.model.UserType
import money.com.invoicemanager.core.network.NetworkApi

class LoginRepositoryImpl(
    private val moneyNetworkDataSource: MoneyNetwork,
    private val networkDataSource: NetworkApi,
    private val prefsRepository: PrefsRepository,
    private val userDataRepository: UserDataRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LoginRepository {

    override suspend fun login(
        mobile: String,
        verifyCode: String,
        captcha: String
    ): Result<LoginResult> = withContext(dispatcher) {
        runCatching {
            // getOrThrow turns a failed network Result into an exception that runCatching catches,
            // so the caller gets a single Failure either way.
            val rawResponse = moneyNetworkDataSource.loginCarrierBarcode(
                androidId = null,
                advertisingId = prefs.value.androidAdvertisingId.orEmpty(),
                uuid = prefs.value.uuid.orEmpty(),
                mobileNumber = mobile,
                verifyCode = verifyCode,
                captcha = captcha
            ).getOrThrow()
            val result = rawResponse.toDomain()

            // Only a Success is stored; any other outcome is returned unchanged and leaves saved
            // user data as it was.
            if (result is LoginResult.Success) {
                userDataRepository.setMoneyToken(result.token)
                userDataRepository.setUserId(result.userId)
                userDataRepository.setBarcode(result.barcode)
                userDataRepository.setPhoneNumber(result.mobile)
                userDataRepository.setEmail(result.email)
                userDataRepository.setVerifyCode(verifyCode)
                // Every successful login here marks the user as NON_MEMBER, whatever type was
                // stored before.
                userDataRepository.setUserType(UserType.NON_MEMBER)
            }

            result
        }
    }

    override suspend fun updateAgreements(
        isAgreePrivacyPolicy: Boolean,
        isSubscribeNewsletter: Boolean
    ): Result<Unit> = withContext(dispatcher) {
        // The upload response is dropped by map, so callers learn only whether the call succeeded.
        runCatching {
            networkDataSource.uploadLogPolicy(
                // Read from the store: right after login the cached user has not yet caught up with the new barcode.
                barcode = userDataRepository.userDataFlow.first().barcode,
                uuid = prefs.value.uuid.orEmpty(),
                isAgreePrivacyPolicy = isAgreePrivacyPolicy,
                isSubscribeNewsletter = isSubscribeNewsletter
            )
        }.map { }
    }

    override suspend fun isLoggedIn(): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            val response = networkDataSource.getBarcodeStatus(
                moneyToken = currentUser.moneyToken,
                uuid = prefs.value.uuid.orEmpty(),
                barcode = currentUser.barcode
            )
            // A failed request gives Failure, not false; false means the server reports that an
            // update is required.
            !response.isUpdateRequired
        }
    }

    // ── Internal Helpers ──────────────────────────────────────────────────────

    private val prefs: StateFlow<PrefsData> get() = prefsRepository.prefsFlow

    /**
     * Reads the repository's current userData directly, whereas updateAgreements waits for the
     * first value of the flow.
     */
    private val currentUser: UserData
        get() = userDataRepository.userData
}
