package co.quarira.rentenix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system screens where the user changes what the app may do. */
object SettingsLauncher {

    /** Opens this app's details page in the system settings, where permissions are granted. */
    fun openAppSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package uri tells the settings screen which app's details to show.
                data = Uri.fromParts("package", activity.packageName, null)
            }
        )
    }
}
