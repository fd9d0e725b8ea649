/*
 * Adapts biometric outcomes to two plain callbacks. A failed attempt and an error both log under
 * the AccountFragment tag and run onFailure, while success ignores the result object and runs
 * onSuccess.
 */
package account

import android.util.Log
import androidx.biometric.BiometricPrompt
import co.quarira.mobilemanagebac.biometric.BiometricUtil

/**
 * Forwards biometric results: errors and failures run [onFailure], success runs [onSuccess].
 */
internal class BiometricAuthCallback(
    private val onFailure: () -> Unit,
    private val onSuccess: () -> Unit,
) : BiometricUtil.AuthCallback {
    override fun onFailed() {
        Log.d("AccountFragment", "onBiometricAuthenticationFailed")
        onFailure()
    }

    override fun onError(errorCode: Int, errString: String) {
        Log.d("AccountFragment", "onBiometricAuthenticationError $errorCode > $errString")
        onFailure()
    }

    override fun onSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess()
    }
}
