package co.quarira.mobilemanagebac.activities

import com.facebook.react.bridge.Promise

/** Settles a promise with the result of a script injection  */
internal class TLInjectCallback(private val promise: Promise) : (Boolean, String?, Exception?) -> Unit {

    /** Invoked when results from script injection available */
    override fun invoke(success: Boolean, result: String?, error: Exception?) {
        // On failure the error may be null, and the result string is passed through unchanged.
        if (success) promise.resolve(result) else promise.reject(error)
    }
}
