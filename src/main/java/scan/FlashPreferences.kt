package scan

import android.content.SharedPreferences
import androidx.core.content.edit
import app.base2.BaseViewModel
import storage.PreferencesStorage

class FlashPreferences(private val sharedPreferences: PreferencesStorage) : BaseViewModel() {

    /** The scanner's settings: "flashMode" and "detectionMode". */
    val preferences: SharedPreferences
        get() = sharedPreferences.sharedPreferences

    /** Moves the stored flash mode on: auto, then on, then off, then auto again. */
    fun updateFlashMode() {
        setFlashMode(
            when (preferences.getString("flashMode", null)) {
                "flashAuto" -> "flashOn"
                "flashOn" -> "flashOff"
                else -> "flashAuto"
            }
        )
    }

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
