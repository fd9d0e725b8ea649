package co.quarira.mobilemanagebac.util

import timber.log.Timber

/**
 * Debug and error logging through Timber; the two-argument form tags the line with the class of
 * the object that logs it.
 */
object TLLog {
    fun d(message: String) {
        Timber.d(message)
    }

    fun d(source: Any?, message: String) {
        // A null source is tagged TLLog rather than failing.
        Timber.tag(source?.javaClass?.simpleName ?: "TLLog").d(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }
}
