package money.com.invoicemanager.core.data.util

import android.content.Intent
import android.net.Uri

class StubAppNavigator : IntentFactory {
    override fun createCylaRioIntent(url: String, isReadGcmDetailOnly: Boolean): Intent {
        TODO("Not yet implemented")
    }

    override fun createScanIntent(source: String?): Intent {
        TODO("Not yet implemented")
    }

    override fun createImageIntent(imageUri: Uri): Intent {
        TODO("Not yet implemented")
    }

    override fun createInvoiceByIdIntent(id: Int): Intent {
        TODO("Not yet implemented")
    }

    override fun createMainIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createGardenIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createNewInvoiceDetailIntent(
        invoiceNumber: String,
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String,
        userScrollEnabled: Boolean
    ): Intent {
        TODO("Not yet implemented")
    }

    override fun createSettingsIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createOnboardingIntent(fromEvent: Boolean, source: String?): Intent {
        TODO("Not yet implemented")
    }

    override fun createNotificationIntent(source: String?): Intent {
        TODO("Not yet implemented")
    }

    override fun createLogEventIntent(logValue: String): Intent {
        TODO("Not yet implemented")
    }

    override fun createTaskAreaIntent(categoryPage: Int?): Intent {
        TODO("Not yet implemented")
    }

    override fun createProfileIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createLoginIntent(loginTypeId: Int): Intent {
        TODO("Not yet implemented")
    }

    override fun createWebPageIntent(
        topBarTitle: String,
        externalUrl: String,
        gcmDetailUrl: String
    ): Intent {
        TODO("Not yet implemented")
    }

    override fun createHelpIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createAgreementIntent(isAgreePrivacyPolicy: Boolean, fromVisitor: Boolean): Intent {
        TODO("Not yet implemented")
    }

    override fun createInvoiceListIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createPrivacyPolicyIntent(
        isAgreePrivacyPolicy: Boolean,
        fromVisitor: Boolean
    ): Intent {
        TODO("Not yet implemented")
    }

    override fun createWebViewIntent(title: String, useWebTitle: Boolean, url: String): Intent {
        TODO("Not yet implemented")
    }

    /**
     * This overload is told apart from the createWebViewIntent above only by its (Boolean, String)
     * parameters. It throws the same error.
     */
    override fun createWebViewIntent(withLoginParams: Boolean, action: String): Intent {
        TODO("Not yet implemented")
    }

    override fun createCarrierIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createCarrierInfoIntent(): Intent {
        TODO("Not yet implemented")
    }

    /**
     * Takes the same (withLoginParams, action) parameter shape as the second createWebViewIntent
     * overload, and likewise throws when called.
     */
    override fun createCarrierRegisterIntent(withLoginParams: Boolean, action: String): Intent {
        TODO("Not yet implemented")
    }

    override fun createCarrierManageIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createCameraIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createScanHistoryIntent(): Intent {
        TODO("Not yet implemented")
    }

    override fun createTaskContentIntent(taskId: Int, source: String?): Intent {
        TODO("Not yet implemented")
    }

    /**
     * This is the only override prefixed get rather than create. It still throws
     * NotImplementedError like the rest.
     */
    override fun getBackupIntent(): Intent {
        TODO("Not yet implemented")
    }
}
