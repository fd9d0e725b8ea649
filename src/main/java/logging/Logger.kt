package logging

import timber.log.Timber

/**
 * The app's log: messages and errors go to Timber, which prints them only where a tree is planted.
 */
object Logger {

    /**
     * d, logD, debug and log all make the same debug call.
     */
    fun d(message: String) {
        Timber.d(message)
    }

    fun logD(message: String) {
        Timber.d(message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun info(message: String) {
        Timber.i(message)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    /**
     * Logs the throwable with its stack trace and no extra message.
     */
    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }
}
