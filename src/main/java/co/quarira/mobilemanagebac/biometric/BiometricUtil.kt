package co.quarira.mobilemanagebac.biometric

import android.content.Context

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import account.BiometricAuthCallback
import co.quarira.mobilemanagebac.R

class BiometricUtil(private val context: Context) {

    /**
     * Created once per instance from the context given at construction.
     */
    val biometricManager = BiometricManager.from(context)

    /**
     * Builds the biometric prompt configuration.
     * @return BiometricPrompt.PromptInfo containing the prompt configuration.
     */
    fun buildPromptInfo(): BiometricPrompt.PromptInfo {
        val title = context.getString(R.string.biometric_dialog_title)
        val subtitle = context.getString(R.string.biometric_dialog_description)
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
            .build()
    }

    /**
     * Shows the prompt over [activity] when biometrics or the device credential can authenticate
     * and returns true; [onSuccess] or [onCancel] then runs with its result. With nothing enrolled
     * [onDisabled] runs; whenever no prompt can show, false is returned.
     */
    fun showBiometricPrompt(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onCancel: () -> Unit,
        onDisabled: () -> Unit,
    ): Boolean {
        when (biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                val callback = BiometricCallbackAdapter(BiometricAuthCallback(onCancel, onSuccess))
                BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
                    .authenticate(buildPromptInfo())
                return true
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> onDisabled()
        }
        return false
    }

    /**
     * Interface for biometric authentication callback methods.
     */
    interface AuthCallback {
        /**
         * A single attempt did not match; the prompt stays open and the user may try again.
         */
        fun onFailed()
        /**
         * The prompt has ended without success, for example when cancelled.
         */
        fun onError(errorCode: Int, errString: String)
        fun onSucceeded(result: BiometricPrompt.AuthenticationResult)
    }
}
