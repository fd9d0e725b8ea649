package storage

import android.content.SharedPreferences

/** Holds the scanner's settings store (flash and detection mode). */
class PreferencesStorage(val sharedPreferences: SharedPreferences)
