/*
 * Settings screen showing the member's email and phone, with back, rebind and logout actions wired
 * up in onCreate. Rebind goes through a confirm dialog to the login flow in rebind mode. Logout
 * asks through a helper dialog, then clears stored member data in a coroutine. It then tells
 * home-screen widgets to refresh and restarts at onboarding in a fresh task.
 */
package money.com.invoicemanager.activity

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.SettingBinding
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.model.LoginType
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.DialogHelper
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.provider.MyWidgetProvider
import org.koin.android.ext.android.inject

class MySettingActivity : AppCompatActivity() {
    private val tag: String = MySettingActivity::class.java.simpleName
    private val prefsRepository: PrefsRepository by inject()
    private val userRepository: UserDataRepository by inject()
    private val navigator: IntentFactory by inject()
    private lateinit var binding: SettingBinding


    /**
     * Has the public View-parameter shape of an XML onClick handler and is also called from the
     * back button listener.
     */
    fun closeScreen(view: View) {
        finish()
    }

    fun showRebindDialog(view: View) {
        AlertDialog.Builder(this)
            .setTitle(R.string.rebind_title)
            .setMessage(R.string.rebind_msg)
            .setPositiveButton(R.string.confirm) { dialog, id -> startRebind(dialog, id) }
            .setNegativeButton(R.string.cancel) { dialog, id -> dismissDialog(dialog, id) }
            .show()
    }

    /**
     * This screen stays on the back stack under the login screen.
     */
    private fun startRebind(dialog: DialogInterface, id: Int) {
        val intentToLogin =
            navigator.createLoginIntent(LoginType.ReBind.id)
        startActivity(intentToLogin)
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) =
        dialog.dismiss()

    private fun onResetClick(context: Context, view: View) {
        DialogHelper.showLogoutConfirm(context) { select ->
            resetAccountData(context, select)
        }
    }

    private fun resetAccountData(
        context: Context,
        selectIndex: Int,
    ) {
        // Only choice 3 cancels. Every other index from the logout dialog clears the data; for
        // example, 0 proceeds and 3 returns with nothing touched.
        val isLogout = selectIndex != 3
        if (!isLogout) {
            return
        }

        // Runs in lifecycleScope, so destroying the activity can cancel the remaining steps before
        // the restart.
        lifecycleScope.launch {
            prefsRepository.setJsonMemberCards(null)
            prefsRepository.setLastMemberCardModifiedTimeInSec(0)
            prefsRepository.setNotificationReadMap(emptyMap())
            prefsRepository.saveTaskBehaviorLogMap(emptyMap())
            userRepository.clear()
            // Comes after userRepository.clear(), so the widget refresh happens once the user data
            // is gone.
            sendWidgetUpdate(context)
            restartApp(context)
        }
    }

    private fun restartApp(context: Context) {
        val intent = navigator.createOnboardingIntent(false)
        // CLEAR_TASK with NEW_TASK discards the whole current task, including this screen, so Back
        // cannot return here after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    private fun refreshLabels() {
        // Read only once from onCreate, so a change made during rebind shows only after the
        // activity is recreated.
        binding.emailText.text = MemberHelper.getUserEmail(this)
        binding.mobileNumberText.text = MemberHelper.getPhoneNumber(this)
    }


    /**
     * onCreate passes the activity itself as the context.
     */
    private fun setupListeners(context: Context) {
        binding.backButton.setOnClickListener {
            closeScreen(it)
        }

        binding.rebindText.setOnClickListener {
            showRebindDialog(it)
        }

        binding.logoutText.setOnClickListener {
            onResetClick(context, it)
        }
    }

    private fun sendWidgetUpdate(context: Context) {
        // Gets the ids of all placed widgets for this provider; the array is empty when none are
        // on the home screen.
        val widgetId = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(android.content.ComponentName(context, MyWidgetProvider::class.java))
        val intent = Intent(
            context,
            MyWidgetProvider::class.java
        )
        // The explicit broadcast with this action and the id extra reaches the provider as a
        // widget update for those ids.
        intent.action =
            AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            widgetId
        )
        context.sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before refreshLabels and setupListeners, which both read it.
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        refreshLabels()
        setupListeners(this)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the rebind login counts as another screen
        // view.
        AnalyticsHelper.logScreenView(this, "我的設定頁面")
    }

}
