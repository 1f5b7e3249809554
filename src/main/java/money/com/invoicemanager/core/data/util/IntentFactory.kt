package money.com.invoicemanager.core.data.util

import android.content.Intent
import android.net.Uri

/**
 * Builds the intents that open app screens. Optional parameters default to null, false or empty
 * strings.
 */
interface IntentFactory {
    fun createCylaRioIntent(url: String, isReadGcmDetailOnly: Boolean = false): Intent

    fun createScanIntent(source: String? = null): Intent

    fun createImageIntent(imageUri: Uri): Intent

    fun createInvoiceByIdIntent(id: Int): Intent

    fun createMainIntent(): Intent

    fun createGardenIntent(): Intent

    /**
     * The keyword and carrier fields default to empty strings, and scrolling stays disabled unless
     * requested.
     */
    fun createNewInvoiceDetailIntent(
        invoiceNumber: String,
        period: String,
        keyword: String = "",
        carrierId2: String = "",
        carrierType: String = "",
        userScrollEnabled: Boolean = false,
    ): Intent

    fun createSettingsIntent(): Intent

    /**
     * fromEvent is required, while source may be null when no origin is known.
     */
    fun createOnboardingIntent(fromEvent: Boolean, source: String? = null): Intent

    fun createNotificationIntent(source: String?): Intent

    fun createLogEventIntent(logValue: String): Intent

    fun createTaskAreaIntent(categoryPage: Int? = null): Intent

    fun createProfileIntent(): Intent

    fun createLoginIntent(loginTypeId: Int): Intent

    fun createWebPageIntent(topBarTitle: String, externalUrl: String, gcmDetailUrl: String): Intent

    fun createHelpIntent(): Intent

    fun createAgreementIntent(isAgreePrivacyPolicy: Boolean, fromVisitor: Boolean): Intent

    fun createInvoiceListIntent(): Intent

    fun createPrivacyPolicyIntent(isAgreePrivacyPolicy: Boolean, fromVisitor: Boolean): Intent

    fun createWebViewIntent(title: String, useWebTitle: Boolean, url: String): Intent

    /**
     * The page a visitor reaches from a screen that needs a bound barcode; action names the
     * screen it came from (e.g. "tree", "fortune").
     */
    fun createWebViewIntent(withLoginParams: Boolean, action: String): Intent

    fun createCarrierIntent(): Intent

    /**
     * The explanation page of the mobile barcode.
     */
    fun createCarrierInfoIntent(): Intent

    /**
     * Applying for (registering) a mobile barcode; action names where the user came from.
     */
    fun createCarrierRegisterIntent(withLoginParams: Boolean, action: String): Intent

    fun createCarrierManageIntent(): Intent

    fun createCameraIntent(): Intent

    fun createScanHistoryIntent(): Intent

    /**
     * The Mine tab's backup entry.
     */
    fun getBackupIntent(): Intent

    fun createTaskContentIntent(taskId: Int, source: String? = null): Intent
}
