package classfiles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scan.FlashPreferences
import scan.ScanPreferences
import storage.PreferencesStorage

/**
 * View-model factory of the document scanner: makes its settings view models over the store
 * [storage] gives.
 */
class AudioTrackState(private val storage: () -> PreferencesStorage) : ViewModelProvider.Factory {

    /**
     * Each call invokes storage() again, so each view model gets its own store instance. Unknown
     * classes throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(FlashPreferences::class.java) -> FlashPreferences(storage()) as T
        modelClass.isAssignableFrom(ScanPreferences::class.java) -> ScanPreferences(storage()) as T
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    }
}
