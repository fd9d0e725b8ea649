/*
 * Keeps the user behind a biometric or device-credential prompt until they pass it or log out.
 * onResume calls startBiometricAuth, which checks what the device can offer through
 * biometricUtil.biometricManager. If a prompt can show, a BiometricPrompt reports back through
 * BiometricCallbackAdapter, and success clears KEY_LAST_TRY and finishes the activity. If nothing
 * is enrolled, the user is logged out without a confirmation dialog. The logout button, by
 * contrast, asks before signing out.
 */
package co.quarira.mobilemanagebac.biometric

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle

import app.basevm.BaseViewModel

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.biometric.viewModel.BioMetricAuthenticationViewModel

import androidx.core.content.ContextCompat

import databinding.BiometricAuthActivityBinding

import dialogs.showConfirmDialog

import app.util.extension.launchAndCollect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import androidx.lifecycle.lifecycleScope

import app.ui.listeners.BaseBioMetricActivity
import app.ui.listeners.BioMetricStateObserver
import app.ui.listeners.SignOutClickHandler

class BioMetricAuthenticationActivity : BaseBioMetricActivity() {

    val viewModel: BioMetricAuthenticationViewModel by viewModels()

    /**
     * Read on every startBiometricAuth call, so it must be assigned before the first onResume or
     * the lateinit access throws.
     */
    lateinit var biometricUtil: BiometricUtil
    lateinit var binding: BiometricAuthActivityBinding
    /**
     * Replaced with a new prompt on each successful availability check; only the latest one is
     * held.
     */
    private var biometricPrompt: BiometricPrompt? = null
    private var snackBarRootView: View? = null

    override fun createNavigator(): BaseViewModel? {
        return null
    }

    /**
     * With showConfirmation the handler receives the dialog's choice; without it the handler is
     * invoked directly with true, as if the user had confirmed.
     */
    fun confirmLogout(caller: String, showConfirmation: Boolean) {
        val clickHandler: (Boolean) -> Unit = SignOutClickHandler(this, showConfirmation, caller)
        when {
            showConfirmation -> showConfirmDialog(
                context = this,
                title = null,
                message = getString(R.string.auth_session_logout),
                okButton = getString(R.string.logout),
                cancelButton = getString(R.string.cancel),
                onResult = clickHandler
            )

            else -> clickHandler(true)
        }
    }

    override fun setSnackBarRootView(view: View?) {
        this.snackBarRootView = view
    }

    override fun getContentView(): View? {
        return snackBarRootView
    }

    /**
     * finishAffinity also finishes the activities beneath this one in the task, so back leaves the
     * app instead of revealing the screen that was locked.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = BiometricAuthActivityBinding.inflate(inflater)
        setContentView(binding.root)

        binding.btLogOut.setOnClickListener { confirmLogout(caller = "isBiometricDeviceEnrolled", showConfirmation = true) }
        binding.btRetry.setOnClickListener { startBiometricAuth() }

        setSnackBarRootView(binding.root)
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue_600)
        // flowWithLifecycle pauses collection while the activity is below STARTED, so state events
        // are only handled while it is visible.
        viewModel.eventStream.flowWithLifecycle(lifecycle).launchAndCollect(lifecycleScope, BioMetricStateObserver(this))
        // The map lambda carries the side effect, and launchIn collects it in lifecycleScope until
        // the activity is destroyed, without lifecycle gating.
        viewModel.loadingView.map { isLoading ->
            binding.progressBar.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }.launchIn(lifecycleScope)
    }

    /**
     * Prompting on every resume means that returning from the background asks for authentication
     * again.
     */
    override fun onResume() {
        super.onResume()
        startBiometricAuth()
    }

    fun startBiometricAuth() {
        if (baseContext == null) {
            return
        }

        // Prompt when weak biometrics or the device credential can be used; otherwise log out if nothing is enrolled.
        val canAuthenticate = biometricUtil.biometricManager.canAuthenticate(BIOMETRIC_WEAK)
        // For example, if BIOMETRIC_WEAK reports none enrolled and DEVICE_CREDENTIAL also fails,
        // the combined check decides the outcome. NONE_ENROLLED logs out silently, while any other
        // code leaves only the retry and logout buttons.
        if (canAuthenticate != BIOMETRIC_SUCCESS &&
            biometricUtil.biometricManager.canAuthenticate(DEVICE_CREDENTIAL) != BIOMETRIC_SUCCESS
        ) {
            if (biometricUtil.biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL) == BIOMETRIC_ERROR_NONE_ENROLLED) {
                confirmLogout(caller = "isBiometricDeviceEnrolled", showConfirmation = false)
            }
        } else {
            val callback = object : BiometricUtil.AuthCallback {
                // Failed attempts and errors are only logged; the screen stays, so btRetry is the
                // way to prompt again.
                override fun onFailed() {
                    Log.e("BioMetricAuthenticationActivity", "onBiometricAuthenticationFailed")
                }

                override fun onError(errorCode: Int, errString: String) {
                    Log.e("BioMetricAuthenticationActivity", "onBiometricAuthenticationError $errorCode $errString")
                }

                override fun onSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    Log.d("BioMetricAuthenticationActivity", "onBiometricAuthenticationSuccess $result")
                    // The flag is cleared before finish() so that the value is stored once this
                    // screen closes.
                    viewModel.sharedPreferences.putBoolean("KEY_LAST_TRY", false)
                    finish()
                }
            }
            // The main executor runs the callbacks on the UI thread, which is where finish() and
            // preference writes happen here.
            val executor = ContextCompat.getMainExecutor(this)
            val callbackAdapter = BiometricCallbackAdapter(callback)
            biometricPrompt = BiometricPrompt(this, executor, callbackAdapter)
            biometricPrompt?.authenticate(biometricUtil.buildPromptInfo())
        }
    }
}
