/*
 * Listens for system broadcasts and records that a time-zone change has happened.
 */
package co.quarira.mobilemanagebac

import android.content.Context
import android.content.Intent
import app.injection.HiltBroadcastReceiver
import secure.prefs.SecurePrefs
import javax.inject.Inject

class TimeZoneReceiver : HiltBroadcastReceiver() {

	@Inject
	lateinit var mbSharedPreferences: SecurePrefs

	override fun onReceive(context: Context, intent: Intent) {
		super.onReceive(context, intent)
		// Only a time-zone change sets the flag; other actions are ignored, and the flag stays set
		// for later code to read.
		if (intent.action == Intent.ACTION_TIMEZONE_CHANGED) {
			mbSharedPreferences.putBoolean("KEY_USER_TIME_ZONE_SHOW_DIALOG", true)
		}
	}
}
