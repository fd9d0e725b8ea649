/*
 * Hosts the login navigation and forwards OAuth redirect links to the login screen. onCreate binds
 * the layout and sets a white, light status bar. It also shows an optional error message from the
 * launching intent and resets the privacy-policy flag. onNewIntent takes the code and school host
 * from a VIEW link and starts the token exchange in the LoginFragment's view model.
 */
package co.quarira.mobilemanagebac.login.ui

import activity.BaseLoginActivity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.LoginActivityBinding
import co.quarira.mobilemanagebac.login.viewModel.LoginActivityViewModel
import kotlinx.coroutines.launch
import login.state.exchangeCodeForToken
import app.util.extension.MessageUtils
import app.basevm.BaseViewModel

class LoginActivity : BaseLoginActivity() {

    private var snackBarRootView: View? = null

    lateinit var binding: LoginActivityBinding

    private val viewModel by viewModels<LoginActivityViewModel>()

    /**
     * Only the topmost fragment in the nav host is checked; on LoginFragment, back finishes this
     * activity and those below it in the task, otherwise normal back navigation runs.
     */
    override fun onBackPressed() {
        val currentFragment = getNavHostChildFragmentManager()?.fragments?.lastOrNull()
        if (currentFragment is LoginFragment) finishAffinity()
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginActivityBinding.inflate(layoutInflater).also { binding ->
            this.binding = binding
            // The root view also serves as the snackbar anchor returned by getContentView.
            setSnackBarRootView(binding.root)
            setContentView(binding.root)
        }
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@LoginActivity, R.color.white)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // DEFAULT (0) means no message: an absent extra or a value of 0 shows nothing, while any
        // other int goes to MessageUtils.
        if (intent.hasExtra("KEY_ERROR_MESSAGE") && intent.getIntExtra("KEY_ERROR_MESSAGE", DEFAULT) != DEFAULT) {
            MessageUtils.showMessage(this, intent.getIntExtra("KEY_ERROR_MESSAGE", DEFAULT))
        }
        // Reset to false on every creation, including recreation after a configuration change.
        viewModel.sharedPreferences.putBoolean("PRIVACY_POLICY_ACCEPTED", false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val currentFragment = getNavHostChildFragmentManager()?.fragments?.lastOrNull()

        // Links that arrive while another fragment is on top are ignored.
        if (currentFragment is LoginFragment) {
            (getNavHostChildFragmentManager()?.fragments?.lastOrNull() as? LoginFragment)?.also { frag ->
                with(intent) {
                    if (this != null) {
                        val data = intent?.data
                        // For example, a VIEW link carrying both code=abc and school_host goes
                        // through; a different action or a missing parameter drops the link
                        // silently.
                        if (this.action == Intent.ACTION_VIEW && data != null) {
                            // Extract the code and school host parameters
                            val code = data.getQueryParameter("code")
                            val schoolHost = data.getQueryParameter("school_host")

                            // Hand the retrieved parameters to the login view model
                            if (code != null && schoolHost != null) {
                                Log.d("testoauth", "code received, schoolHost: $schoolHost")
                                val loginViewModel = frag.viewModel
                                // The exchange runs in a coroutine on the view model's scope, so
                                // onNewIntent returns at once.
                                loginViewModel.scope.launch {
                                    loginViewModel.exchangeCodeForToken(schoolHost, code)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    override fun getContentView() = snackBarRootView

    override fun createNavigator(): BaseViewModel = viewModel

    override fun setSnackBarRootView(view: View?) {
        snackBarRootView = view
    }

    private companion object {

        /**
         * Fallback for getIntExtra, standing for no error message.
         */
        const val DEFAULT = 0
    }
}
