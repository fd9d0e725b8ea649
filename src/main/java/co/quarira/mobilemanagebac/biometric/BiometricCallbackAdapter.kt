package co.quarira.mobilemanagebac.biometric

import android.util.Log

import androidx.biometric.BiometricPrompt

/**
 * Adapter class for BiometricPrompt.AuthenticationCallback that forwards callback events.
 *
 * @param callback An instance of BiometricUtil.AuthCallback to handle callback events.
 */
class BiometricCallbackAdapter(private val callback: BiometricUtil.AuthCallback) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Forwards an authentication error to the callback.
     *
     * @param errorCode The error code indicating the specific error.
     * @param errString The error message describing the error.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // The CharSequence is converted to String so callers need no platform types; forwarding
        // comes before logging, so the callback runs first.
        callback.onError(errorCode, errString.toString())
        Log.d("BiometricUtil", "error $errorCode $errString")
    }

    /**
     * Forwards a failed authentication attempt to the callback.
     */
    override fun onAuthenticationFailed() {
        callback.onFailed()
        Log.d("BiometricUtil", "failed ")
    }

    /**
     * Forwards a successful authentication to the callback.
     *
     * @param result The result object containing information about the biometric authentication result.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        callback.onSucceeded(result)
        Log.d("BiometricUtil", "success $result")
    }
}
