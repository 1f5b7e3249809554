/*
 * Checks that a user is logged in and reports the outcome to the caller as an activity result.
 * onCreate first asks LoginViewModel to log in. If that fails, it starts NewLoginActivity and
 * tries logging in again once that returns. Both paths end in finishLogin, which sets RESULT_OK or
 * RESULT_CANCELED from UserInfoUseCase.isLoggedIn and closes the activity.
 */
package money.com.invoicemanager.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.binding.FbAutoLoginActivityBinding
import money.com.invoicemanager.core.model.LoginType
import money.com.invoicemanager.feature.login.presentation.composables.NewLoginActivity
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import org.koin.android.ext.android.inject

/**
 * Opened only through Launcher.launch so that the caller's ActivityResultLauncher receives the
 * result. The launch intent carries no extras.
 */
class FbAutoLoginActivity : AppCompatActivity() {
    companion object Launcher {
        fun launch(activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, FbAutoLoginActivity::class.java)

            activityResultLauncher.launch(intent)
        }
    }

    private val tag = FbAutoLoginActivity::class.java.simpleName

    private lateinit var binding: FbAutoLoginActivityBinding

    private val userUseCase: UserInfoUseCase by inject()
    private val loginViewModel: LoginViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FbAutoLoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The forum signs in with the app's account: with none yet, the app's login comes first.
        if (loginViewModel.login()) finishLogin()
        else appLoginLauncher.launch(NewLoginActivity.createIntent(this, LoginType.ReBind.id))
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires. The app login's result code is ignored, and login() is
     * retried before the state is read.
     */
    private val appLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loginViewModel.login()
        finishLogin()
    }

    private fun finishLogin() {
        // Reads isLoggedIn rather than the return of login(), so both callers report the outcome
        // the same way.
        setResult(if (userUseCase.isLoggedIn()) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun onPause() {
        super.onPause()
    }
}
