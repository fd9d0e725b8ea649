/*
 * Holds the user's time zone id, persists it in secure preferences and signals each change on a
 * shared flow; getTimeZone converts the id, falling back to the system zone.
 */
package app.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.ZoneId
import secure.prefs.SecurePrefs
import timber.log.Timber

class TimeZoneConfigurationManager(
    private val mbSharedPreferences: SecurePrefs,
    private val applicationScope: CoroutineScope
) {

    private var timeZoneId = mbSharedPreferences.getString("KEY_USER_TIME_ZONE")

    private val _timeZoneChanges = MutableSharedFlow<Any>()
    val timeZoneChanges = _timeZoneChanges

    /**
     * Emits true on each time-zone change, when the account has to be loaded again.
     */
    val shouldReloadAccount = _timeZoneChanges.map { true }

    private val _refreshSignals = MutableSharedFlow<Unit>()


    fun getTimeZone(): ZoneId {
        return try {
            timeZoneId
                ?.replace("Europe/Kyiv", "Europe/Kiev")
                ?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        } catch (e: Exception) {

            Timber.e(e, "Error parsing timezone: $timeZoneId")

            ZoneId.systemDefault()
        }
    }

    fun updateTimeZone(newTimeZoneId: String?) {
        val timeZoneId2 = newTimeZoneId?.replace("Europe/Kyiv", "Europe/Kiev")
        // Null input is ignored, and the comparison uses the normalized id, so sending Europe/Kyiv
        // when Europe/Kiev is stored emits nothing.
        if (timeZoneId2 != null && timeZoneId != timeZoneId2) {
            Timber.i("TimeZone updated to $timeZoneId2")
            timeZoneId = timeZoneId2
            mbSharedPreferences.putString("KEY_USER_TIME_ZONE", timeZoneId2)
            // Emit suspends, hence the launch; with no replay, a change emitted while nobody
            // collects is lost.
            applicationScope.launch { _timeZoneChanges.emit(Any()) }
        }
    }
}
