package app.injection

import androidx.emoji2.text.EmojiCompat
import timber.log.Timber

/**
 * Logs the outcome of loading the bundled emoji font at startup.
 */
class EmojiInitCallback : EmojiCompat.InitCallback() {

    /**
     * Logged at debug level, since success needs no attention.
     */
    override fun onInitialized() {
        Timber.d("EmojiCompat initialized")
    }

    /**
     * The throwable may be null and is passed to Timber unchanged.
     */
    override fun onFailed(throwable: Throwable?) {
        Timber.e(throwable, "EmojiCompat initialization failed")
    }
}
