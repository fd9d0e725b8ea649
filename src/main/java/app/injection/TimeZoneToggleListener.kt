/*
 * Handles a yes/no answer. When true, it opens the stored user_profile_path in the current nav
 * fragment with a script replacement. When false, it stores false under
 * KEY_USER_TIME_ZONE_SHOW_DIALOG.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivity

class TimeZoneToggleListener(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val userProfilePath = activity.mbSharedPreferences.getString("user_profile_path")
            // Nothing happens if no profile path is stored or no current fragment exists.
            userProfilePath?.let { path ->
                // Opens the profile page and lets its script show the auxiliary page
                activity.findCurrentNavFragment()?.openUrl(
                    openUrl = path,
                    replacements = listOf(
                        Pair("KEY_EXECUTE_JS", "tlManager.showAuxiliaryPage(); true")
                    )
                )
            }
        } else {
            activity.mbSharedPreferences.putBoolean("KEY_USER_TIME_ZONE_SHOW_DIALOG", confirmed)
        }
    }
}
