/*
 * Opens a private SharedPreferences file by name and routes the typed getters through
 * StrictModeUtils, so StrictMode's disk-read check is suppressed while values load. The contains
 * check and the all map read the underlying instance directly, without that suppression, and
 * writes go through the editor returned by edit().
 */
package com.pspdfkit.internal.preferences

import android.content.Context
import android.content.SharedPreferences
import com.pspdfkit.internal.utilities.StrictModeUtils

/**
 * A wrapper around [SharedPreferences] whose reads ignore StrictMode disk-read violations, so it
 * can be used on the UI thread.
 */
internal class Preferences(context: Context, name: String) {

  /** The shared preferences instance. */
  val preferences: SharedPreferences

  /**
   * The lookup is wrapped too, not only the getters, so constructing the wrapper on the UI thread
   * does not trip the disk-read check.
   */
  init {
    preferences = StrictModeUtils.ignoreDiskReadsStrictModeViolation {
      context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
  }

  operator fun contains(key: String): Boolean {
    return preferences.contains(key)
  }

  fun edit(): SharedPreferences.Editor {
    return preferences.edit()
  }

  val all: Map<String, *>
    get() {
      return preferences.all
    }

  fun getBoolean(key: String, defValue: Boolean): Boolean {
    return StrictModeUtils.ignoreDiskReadsStrictModeViolation {
      preferences.getBoolean(key, defValue)
    }
  }

  fun getFloat(key: String, defValue: Float): Float {
    return StrictModeUtils.ignoreDiskReadsStrictModeViolation {
      preferences.getFloat(key, defValue)
    }
  }

  fun getInt(key: String, defValue: Int): Int {
    return StrictModeUtils.ignoreDiskReadsStrictModeViolation { preferences.getInt(key, defValue) }
  }

  /**
   * With a null defValue, a missing key yields null.
   */
  fun getString(key: String, defValue: String?): String? {
    return StrictModeUtils.ignoreDiskReadsStrictModeViolation {
      preferences.getString(key, defValue)
    }
  }
}
