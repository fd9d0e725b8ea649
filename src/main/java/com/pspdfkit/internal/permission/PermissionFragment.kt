package com.pspdfkit.internal.permission

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import com.pspdfkit.R
import h.c_2
import i.m_2
import i.o_2
import o20.C

/**
 * A simple no-ui fragment that uses APIs to ask for permissions from the user.
 *
 * In addition to that it also detects cases where the user permanently denied the permission and
 * encourages the user to enable the permission in the App Settings.
 *
 * @param permissions All of the permissions that will be asked from the user. Note that in many
 *   cases any of the permissions are sufficient for a feature to work.
 */
class PermissionFragment(val permissions: Array<String>) : Fragment() {

    private var shouldFinish = false

    var hasPendingRequest: Boolean = false
        private set

    var permissionsRationale: Int = 0

    /**
     * This callback is invoked after the permission request finished. The [Boolean] argument is
     * `true` if the permissions were granted and `false` otherwise.
     */
    var onPermissionGrantedCallback: ((Boolean) -> Unit)? = null

    /**
     * The callback runs before removal. If the fragment is not resumed, removal waits until
     * onResume.
     */
    private fun finish(permissionsWereRequestedAndGranted: Boolean) {
        onPermissionGrantedCallback?.invoke(permissionsWereRequestedAndGranted)
        if (isResumed) {
            if (isAdded) {
                a_2(parentFragmentManager).apply {
                    l(this@PermissionFragment)
                    g()
                }
            }
        } else {
            // Removing a fragment while it is not resumed is deferred to onResume.
            shouldFinish = true
        }
    }

    /**
     * Shows a dialog that offers to open the app settings via [Settings.ACTION_APPLICATION_DETAILS_SETTINGS].
     */
    private fun showPermissionSettingsDialog(context: Context?) {
        context ?: return
        AlertDialog.Builder(context).apply {
            a.f = context.getString(permissionsRationale)
            d(context.getString(R.string.pspdf__cancel)) { dialog, _ -> dialog.cancel() }
            h(context.getString(R.string.pspdf__open_settings)) { dialog, _ ->
                openSettings(context, this@PermissionFragment, dialog)
            }
            setOnCancelListener { finish(false) }
            a(true)
            j()
        }
    }

    /**
     * True if we need to have a grant for all permissions in our usage. If all permissions are
     * external storage permissions, any granted permission is considered to be enough.
     */
    private val requiresAllPermissionsGranted: Boolean
        get() {
            // An empty permission array needs no grant to be complete, since this returns false.
            for (permission in permissions) {
                // If we have any permission that is not an external storage permission, then we need all of our
                // permissions granted for everything to work.
                if (!AndroidPermissionHandler.externalStoragePermissionHandler.handlesPermission(permission)) {
                    return true
                }
            }

            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the pending flag after recreation, so the handler does not start a duplicate
        // request.
        hasPendingRequest = savedInstanceState?.getBoolean(STATE_PENDING_REQUEST, false) ?: false
        // Launchers must be registered in onCreate, before the fragment is started.
        permissionsRequestLauncher = registerForActivityResult(m_2()) { results ->
            hasPendingRequest = false
            // If all of the permissions were granted we can assume that we can proceed.
            // When asking for execution we need to consider all of the permissions that were asked
            // from the user. This allows features with only storage permissions to work.
            val grantedAll: Boolean = if (!requiresAllPermissionsGranted) {
                // Storage-only requests succeed when any one permission is granted, for example
                // read granted but write denied.
                results.values.any { granted -> granted }
            } else {
                // The size check treats a result missing any requested permission as a failure.
                results.size == permissions.size && results.values.all { granted -> granted }
            }

            if (grantedAll) {
                // Permissions were granted, continue execution
                finish(true)
            } else {
                // Check if we should show an explanation
                val shouldShowRationale = shouldShowRequestPermissionRationale(
                    permissions.C()
                )
                val ctx = context
                if (!shouldShowRationale && ctx != null) {
                    // If we ran here, then we should configure our permissions in the app settings.
                    showPermissionSettingsDialog(ctx)
                } else {
                    // When the settings dialog is shown, the dialog reports false instead.
                    finish(false)
                }
            }
        }
        settingsMenuLauncher = registerForActivityResult(o_2()) {
            // The result of the settings screen is not used.
            finish(false)
        }
    }

    override fun onResume() {
        super.onResume()

        if (shouldFinish) {
            shouldFinish = false
            if (isAdded) {
                a_2(parentFragmentManager).apply {
                    l(this@PermissionFragment)
                    g()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the pending flag across configuration changes.
        outState.putBoolean(STATE_PENDING_REQUEST, hasPendingRequest)
    }

    fun requestPermissions() {
        hasPendingRequest = true
        permissionsRequestLauncher.a(permissions)
    }

    /**
     * A launcher for requesting permissions via the system dialog.
     */
    private lateinit var permissionsRequestLauncher: c_2<Array<String>>

    /**
     * A launcher for opening the app settings.
     */
    private lateinit var settingsMenuLauncher: c_2<Intent>

    companion object {

        /**
         * Request code for permission requests.
         */
        private const val REQUEST_PERMISSIONS = 9041

        /**
         * Request code for opening the app settings.
         */
        private const val REQUEST_PERMISSION_SETTING = 9042

        private const val STATE_PENDING_REQUEST = "hasPendingRequest"

        /**
         * Opens the application details settings via the [Settings.ACTION_APPLICATION_DETAILS_SETTINGS] intent.
         */
        @JvmStatic
        private fun openSettings(context: Context, fragment: PermissionFragment, dialog: DialogInterface) {
            // The dialog is dismissed rather than cancelled, so the cancel listener that reports
            // false does not fire.
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Points the settings screen at this app's own details page.
            intent.data = Uri.fromParts("package", context.packageName, null)
            fragment.settingsMenuLauncher.a(intent)
        }
    }
}
