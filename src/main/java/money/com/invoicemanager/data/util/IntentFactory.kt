/*
 * Builds the app's navigation intents from the application context, mostly by delegating to each
 * target activity's own createIntent, newIntent or start helper so the extras stay defined by that
 * activity. A few methods build plain explicit intents instead. createInvoiceListIntent alone
 * consults user state: its intent passes through requireLogin, which reads the stored user type at
 * call time and can swap in an onboarding intent. Several overrides share a target, such as
 * NewLoginActivity for the login, log-event, agreement and carrier-register methods.
 */
package money.com.invoicemanager.data.util

import money.com.invoicemanager.ui.garden.GardenActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.model2.isMemberOrNonMember
import money.com.invoicemanager.R
import money.com.invoicemanager.activity.EInvoiceDescViewController
import money.com.invoicemanager.activity.MoneyWebActivity
import money.com.invoicemanager.activity.SplashActivity
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.model.LoginType
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.feature.bindbank.BindBankActivity
import money.com.invoicemanager.feature.invoicedetail.NewInvoiceDetailActivity
import money.com.invoicemanager.feature.cylario.CylaRioActivity
import money.com.invoicemanager.feature.cylario.RewardDelegateWebActivity
import money.com.invoicemanager.feature.login.presentation.composables.NewLoginActivity
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.feature.manualinput.ManualInputActivity
import money.com.invoicemanager.feature.notificationcenter.NotificationCenterActivity
import money.com.invoicemanager.feature.notificationcenter.NotificationContentActivity
import money.com.invoicemanager.feature.onboarding.OnboardingActivity
import money.com.invoicemanager.feature.privacy.PrivacyPolicyActivity
import money.com.invoicemanager.feature.prizematchcenter.WinningNumberSharingActivity
import money.com.invoicemanager.feature.register.RegisterActivity
import money.com.invoicemanager.feature.scan.ScanActivity
import money.com.invoicemanager.feature.taskarea.MyTaskActivity
import money.com.invoicemanager.feature.taskarea.TaskAreaActivity
import money.com.invoicemanager.feature.taskarea.TaskContentActivity
import money.com.invoicemanager.feature.taskarea.TaskHistoryActivity
import money.com.invoicemanager.feature.treegrowthrecord.TreeGrowthRecordActivity

class IntentFactoryImpl(
    val appContext: Context,
    val userDataRepository: UserDataRepository
) : IntentFactory {

    override fun createCylaRioIntent(url: String, isReadGcmDetailOnly: Boolean): Intent =
        CylaRioActivity.createIntent(appContext, url, isReadGcmDetailOnly)

    override fun createScanIntent(source: String?): Intent = ScanActivity.createIntent(appContext, source)

    override fun createImageIntent(imageUri: Uri): Intent =
        WinningNumberSharingActivity.createIntent(appContext, imageUri)

    override fun createInvoiceByIdIntent(id: Int): Intent =
        NotificationContentActivity.createIntent(appContext, id)

    /**
     * Callers asking for the main intent get the tree growth record screen, built through its own
     * helper.
     */
    override fun createMainIntent(): Intent = TreeGrowthRecordActivity.createIntent(appContext)

    /**
     * Plain explicit intent with no extras or flags; the garden screen gets no arguments from
     * here.
     */
    override fun createGardenIntent(): Intent = Intent(appContext, GardenActivity::class.java)

    override fun createNewInvoiceDetailIntent(
        invoiceNumber: String,
        period: String,
        keyword: String,
        carrierId2: String,
        carrierType: String,
        userScrollEnabled: Boolean
    ): Intent = NewInvoiceDetailActivity.createIntent(
        appContext,
        invoiceNumber,
        period,
        keyword,
        carrierId2,
        carrierType,
        userScrollEnabled
    )

    /**
     * Resolves to MainActivity with no extras or flags.
     */
    override fun createSettingsIntent(): Intent = Intent(appContext, MainActivity::class.java)

    override fun createOnboardingIntent(fromEvent: Boolean, source: String?): Intent =
        OnboardingActivity.createIntent(appContext, fromEvent, source)

    override fun createNotificationIntent(source: String?): Intent {
        // Built by hand rather than through a helper, so the key "source" here must match what
        // ManualInputActivity reads; a null source is still stored under that key.
        val intent = Intent(appContext, ManualInputActivity::class.java)
        intent.putExtra("source", source)
        return intent
    }

    /**
     * The login factory methods use NewLoginActivity's createIntent variants; each passes only its
     * named arguments and leaves the others at their defaults.
     */
    override fun createLogEventIntent(logValue: String): Intent =
        NewLoginActivity.createIntentWithValue(appContext, logValue = logValue)

    /**
     * A null categoryPage is passed through unchanged; createCarrierManageIntent relies on that by
     * passing null.
     */
    override fun createTaskAreaIntent(categoryPage: Int?): Intent =
        TaskAreaActivity.newIntent(appContext, categoryPage)

    override fun createProfileIntent(): Intent =
        PrivacyPolicyActivity.createIntent(appContext)

    /**
     * loginTypeId is passed as a raw Int, such as the LoginType.FirstBind.id used below.
     */
    override fun createLoginIntent(loginTypeId: Int): Intent =
        NewLoginActivity.createIntent(appContext, loginTypeId)

    override fun createWebPageIntent(topBarTitle: String, externalUrl: String, gcmDetailUrl: String): Intent =
        RewardDelegateWebActivity.createIntent(appContext, topBarTitle, externalUrl, gcmDetailUrl)

    /**
     * The help request opens SplashActivity as a plain intent with no extras.
     */
    override fun createHelpIntent(): Intent = Intent(appContext, SplashActivity::class.java)

    override fun createAgreementIntent(isAgreePrivacyPolicy: Boolean, fromVisitor: Boolean): Intent =
        NewLoginActivity.createIntentWithFlags(appContext, isAgreePrivacyPolicy = isAgreePrivacyPolicy, fromVisitor = fromVisitor)

    /**
     * The BindBank intent is built first, then requireLogin decides: a member or non-member gets
     * it unchanged, anyone else gets createOnboardingIntent(true, null) instead and the BindBank
     * intent is dropped.
     */
    override fun createInvoiceListIntent(): Intent = BindBankActivity.createIntent(appContext).requireLogin()

    override fun createPrivacyPolicyIntent(isAgreePrivacyPolicy: Boolean, fromVisitor: Boolean): Intent =
        RegisterActivity.start(appContext, isAgreePrivacyPolicy, fromVisitor)

    override fun createWebViewIntent(title: String, useWebTitle: Boolean, url: String): Intent =
        MoneyWebActivity.createIntent(appContext, title, useWebTitle, url)

    /**
     * A visitor without a barcode is sent to bind one; with login params the login screen opens
     * in first-bind mode and logs action as where the user came from.
     */
    override fun createWebViewIntent(withLoginParams: Boolean, action: String): Intent =
        createCarrierRegisterIntent(withLoginParams, action)

    override fun createCarrierIntent(): Intent = TaskHistoryActivity.createIntent(appContext)

    override fun createCarrierInfoIntent(): Intent = Intent(appContext, EInvoiceDescViewController::class.java)

    /**
     * Both branches open NewLoginActivity with LoginType.FirstBind.id; only the withLoginParams
     * branch forwards action. Example: (true, "home") passes "home" as the third argument, while
     * (false, "home") ignores it.
     */
    override fun createCarrierRegisterIntent(withLoginParams: Boolean, action: String): Intent =
        if (withLoginParams) {
            NewLoginActivity.createIntentWithValue(appContext, LoginType.FirstBind.id, action)
        } else {
            NewLoginActivity.createIntent(appContext, LoginType.FirstBind.id)
        }

    // Its one caller is the task-area banner of the Home tab; no carrier-manage screen of its own
    // exists.
    override fun createCarrierManageIntent(): Intent = TaskAreaActivity.newIntent(appContext, null)

    /**
     * The camera request resolves to NotificationCenterActivity.
     */
    override fun createCameraIntent(): Intent = NotificationCenterActivity.createIntent(appContext)

    /**
     * The scan-history request resolves to MyTaskActivity via its newIntent helper.
     */
    override fun createScanHistoryIntent(): Intent = MyTaskActivity.newIntent(appContext)

    /**
     * source may be null and is forwarded as is.
     */
    override fun createTaskContentIntent(taskId: Int, source: String?): Intent =
        TaskContentActivity.createIntent(appContext, taskId, source)

    // The Mine tab's backup entry: no backup screen exists in this code, so it opens a page of the
    // app's web host in the app's web screen.
    override fun getBackupIntent(): Intent = createWebViewIntent(
        appContext.getString(R.string.setting_backup), false, ServerUrls.resolve(appContext.getString(R.string.backup_url))
    )

    /**
     * Reads userDataRepository.userData afresh on every call, so the check reflects the user type
     * at the moment the intent is built, not when the factory was created.
     */
    private fun Intent.requireLogin(): Intent {
        return if (userDataRepository.userData.type.isMemberOrNonMember()) {
            this
        } else {
            // The receiver is discarded and a fresh onboarding intent, marked as coming from an
            // event with no source, replaces it.
            createOnboardingIntent(true, null)
        }
    }
}
