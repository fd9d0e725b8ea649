/*
 * Logs the exception message at debug level when an operation reports failure. A successful result
 * and the text argument are ignored.
 */
package app.pdf.search

import timber.log.Timber

object LogErrorCallback : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(isSuccess: Boolean, text: String?, exception: Exception?) {
        when (isSuccess) {
            true -> return
            false -> {
                Timber.d("Error: ${exception?.message}")
            }
        }
    }
}
