package callback

import android.content.Context
import storage.PreferencesStorage

/**
 * Supplies the document scanner's settings store: the scanner's shared preferences, opened with
 * [mode] (0 is [Context.MODE_PRIVATE]).
 */
class ScannerCallback(private val mode: Int) {

    /** The scanner's settings ("flashMode", "detectionMode") of [context]'s app. */
    fun providePreferencesStorage(context: Context): PreferencesStorage =
        PreferencesStorage(context.getSharedPreferences(PREFERENCES_NAME, mode))

    companion object {
        // Renaming this opens a different file, and saved flash and detection settings would no
        // longer be read.
        const val PREFERENCES_NAME = "document_scanner"
    }
}
