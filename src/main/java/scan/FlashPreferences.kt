package scan

import androidx.core.content.edit
import app.base2.BaseViewModel
import storage.PreferencesStorage

class FlashPreferences(private val sharedPreferences: PreferencesStorage) : BaseViewModel() {

    fun setFlashMode(flashMode: String?) {
        // Locking on the storage object serializes writes made from different threads through this
        // class.
        synchronized(sharedPreferences) {
            sharedPreferences.sharedPreferences.edit {
                putString("flashMode", flashMode)
            }
        }
    }

}
