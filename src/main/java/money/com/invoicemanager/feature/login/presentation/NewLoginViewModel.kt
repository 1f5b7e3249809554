/*
 * Drives a login form by watching each form field through Compose snapshots, validating it on
 * every change and writing the result back into the shared form state. It also fetches a captcha
 * image in a coroutine whose Job is observed to publish a loading flag. The init block collects
 * all four of these flows and then starts the first captcha fetch. The validators return
 * Outcome.Loading for a valid field and Outcome.Error with a message otherwise, and isFormValid
 * needs Loading from all three.
 */
package money.com.invoicemanager.feature.login.presentation

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Outcome
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.login.LoginRepository
import money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository
import money.com.invoicemanager.core.data.util.LoginStateRepository
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.utils.AppUtils
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class NewLoginViewModel(
    private val applicationContext: Context,
    private val syncCloudInvoiceMonitor: LoginStateRepository,
    private val loginRepository: LoginRepository,
    private val memberCardRepository: MemberCardRepository
) : ViewModel() {
    /**
     * Shared state mutated by the collectors and by refreshCaptcha; the snapshotFlow blocks below
     * re-emit only when the fields they read are backed by snapshot state.
     */
    val formState by mutableStateOf(LoginViewState())
    /**
     * Kept in snapshot state so the snapshotFlow in isCaptchaLoading re-emits whenever a new
     * captcha job is set.
     */
    private val captchaLoadingJob = mutableStateOf<Job?>(null)

    // Whether the current captcha loading job is still running
    private val isCaptchaLoading = snapshotFlow { getCaptchaLoadingJob() }
        .flatMapLatest { job ->
            if (job == null) {
                // No job exists yet, so this reports not loading.
                flowOf(false)
            } else {
                // When a newer job arrives, flatMapLatest cancels this inner flow, and awaitClose
                // then disposes the old completion handler.
                callbackFlow {
                    // Emits the current state first; for a job that has already finished, this
                    // sends false and the completion handler also runs at once.
                    send(job.isActive)
                    // 當 job 完成時，發送 false 訊號
                    val handle =
                        job.invokeOnCompletion {
                            trySend(false)
                            // Closing the channel ends this inner flow, so awaitClose runs and the
                            // handle is released.
                            channel.close()
                        }
                    // 若 Flow 被取消，解除註冊 callback 避免資源洩漏
                    awaitClose { handle.dispose() }
                }
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false,
        )

    /**
     * Until the first validation emits, the initial Outcome.Success makes isFormValid false,
     * because it only accepts Loading; mapLatest drops a stale check when the phone changes
     * mid-validation.
     */
    private val phoneValidatorResult = snapshotFlow { formState.phone }
        .mapLatest { phone -> validatePhone(phone) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Outcome.Success,
        )

    private val verificationCodeValidatorResult =
        snapshotFlow { formState.barcodeVerificationCode }
            .mapLatest { code -> validateRequired(code) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                Outcome.Success,
            )

    private val captchaValidatorResult = snapshotFlow { formState.captcha }
        .mapLatest { captcha -> validateRequired(captcha) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Outcome.Success,
        )

    /**
     * Each collector runs in its own child coroutine because collect never returns; together they
     * keep every WhileSubscribed upstream active for the life of viewModelScope.
     */
    init {
        viewModelScope.launch {
            launch {
                phoneValidatorResult.collect { result ->
                    formState.phoneValidatorResult = result
                    formState.describe()
                }
            }
            launch {
                verificationCodeValidatorResult.collect { result ->
                    formState.verificationCodeValidatorResult = result
                    formState.describe()
                }
            }
            launch {
                captchaValidatorResult.collect { result ->
                    formState.captchaValidatorResult = result
                    formState.describe()
                }
            }
            launch {
                isCaptchaLoading.collect { loading ->
                    formState.isNewCaptchaLoading = loading
                    formState.describe()
                }
            }
        }
        // Starts the first captcha fetch, whose Job becomes the value that isCaptchaLoading
        // observes.
        refreshCaptcha()
    }

    suspend fun clearMemberCardData() = memberCardRepository.clearMemberCards()

    /**
     * Reads the last emitted validation of each field; for example, a valid phone with an empty
     * captcha gives Loading, Loading and Error, so this returns false.
     */
    fun isFormValid() =
        phoneValidatorResult.value is Outcome.Loading &&
            verificationCodeValidatorResult.value is Outcome.Loading &&
            captchaValidatorResult.value is Outcome.Loading

    private fun getCaptchaLoadingJob() = captchaLoadingJob.value

    suspend fun logPolicy(
        isAgreePrivacyPolicy: Boolean,
        isSubscribeNewsletter: Boolean,
    ) {
        loginRepository.updateAgreements(isAgreePrivacyPolicy, isSubscribeNewsletter)
    }

    /**
     * Returns early while a fetch is still in flight, so repeated calls never run parallel
     * downloads.
     */
    fun refreshCaptcha() {
        val captchaLoadingJob = getCaptchaLoadingJob()
        if (captchaLoadingJob != null && captchaLoadingJob.isActive) {
            return
        }

        setCaptchaLoadingJob(
            viewModelScope.launch {
                // With the memory cache disabled, a refresh of the same URL cannot return the
                // previous image from memory.
                val request =
                    ImageRequest.Builder(applicationContext).data(ApiService.getLoginImageUrl(applicationContext))
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .build()
                // Builds a new loader with its own OkHttpClient on each refresh so that the
                // interceptor sees this captcha response.
                val loader =
                    ImageLoader.Builder(applicationContext)
                        .okHttpClient {
                            OkHttpClient.Builder()
                                .addInterceptor { chain ->
                                    val request = chain.request()
                                    // isSubmitting is set true only for status 205 and false for
                                    // any other code this loader receives.
                                    val response = chain.proceed(request)
                                    // 捕獲 HTTP status code
                                    formState.isSubmitting = response.code == 205
                                    response
                                }
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build()
                        }
                        .build()
                val result =
                    loader.execute(request)
                // Stores Coil's ImageResult whether the request succeeded or failed.
                formState.captchaImageResult = result
            },
        )
        // Clears the old captcha input as soon as the job is launched, which makes
        // captchaValidatorResult emit the required-field Error.
        formState.captcha = ""
    }

    /**
     * Sends the credentials passed by the caller, not the values held in formState.
     */
    suspend fun requestLogin(
        mobile: String,
        verifyCode: String,
        captcha: String,
    ) = loginRepository.login(mobile, verifyCode, captcha)

    private fun setCaptchaLoadingJob(job: Job?) {
        captchaLoadingJob.value = job
    }

    suspend fun syncCloudInvoices() {
        syncCloudInvoiceMonitor.refresh()
    }

    /**
     * Any non-empty input, even " ", yields Loading, which isFormValid counts as valid.
     */
    private suspend fun validateRequired(input: String): Outcome {
        return if (input.isEmpty()) {
            Outcome.Error("此欄為必填")
        } else {
            Outcome.Loading
        }
    }

    /**
     * Emptiness is checked before format, so "" reports the required message, and only non-empty
     * input that fails isValidTaiwanPhone reports the format message.
     */
    private suspend fun validatePhone(phone: String): Outcome {
        if (phone.isEmpty()) return Outcome.Error("此欄為必填")
        if (!AppUtils.isValidTaiwanPhone(phone)) return Outcome.Error("格式不正確")

        return Outcome.Loading
    }
}
