/*
 * Collects the permission manager's state and reloads the current page once RECORD_AUDIO appears
 * there and the activity reports it granted.
 */
package app.rentenix.ui

import android.Manifest
import android.content.pm.PackageManager
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import utils.ActionListUtils

internal class PermissionObserver(private val fragment: RentenixFragment) {
    suspend fun observe() {
        ActionListUtils.collectFlow(fragment.permissionManager.permissionsState) { permissions ->
            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                // Membership alone does not trigger a reload; a denied check leaves the page
                // untouched.
                val permissionGranted =
                    fragment.requireActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                if (permissionGranted) {
                    fragment.reloadCurrentPage()
                }
            }

        }
    }
}
