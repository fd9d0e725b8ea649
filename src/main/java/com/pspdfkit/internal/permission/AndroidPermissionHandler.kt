package com.pspdfkit.internal.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentManager
import com.pspdfkit.R

/**
 * Interface basic interfacing with Android's permission system. Contains various handlers
 * to handle different types of permissions and generating rationale dialogs.
 */
internal interface AndroidPermissionHandler {

    /**
     * Handlers for permissions
     */
    companion object {

        /**
         * A getter, so each access builds a fresh handler and the SDK check runs at that time.
         */
        val externalStoragePermissionHandler: AndroidPermissionHandler get() = AndroidPermissionDialogHandler(
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            },
            rationaleStringRes = R.string.pspdf__permission_rationale_local_access_denied_permanently
        )

        /**
         * Also a getter, returning a new handler on each access.
         */
        val recordAudioPermissionHandler: AndroidPermissionHandler get() = AndroidPermissionDialogHandler(
            permissions = arrayOf(
                Manifest.permission.RECORD_AUDIO
            ),
            rationaleStringRes = R.string.pspdf__permission_rationale_record_audio_denied_permanently
        )
    }

    /**
     * Check if the specific permission is handled by this handler.
     *
     * @param permission A string representation of the Android permission to request
     * @return `true` if the permission is handled by this handler.
     */
    @VisibleForTesting
    fun handlesPermission(permission: String): Boolean

    /**
     * Requests the certain permission(s) from the user. This may not succeed if the user did
     * not grant these permissions and permanently denies them. In these cases they will be
     * offered to open the platform defined settings screen.
     *
     * @param fragmentManager Fragment manager used for requesting the permissions
     * @param permissionProvider Permission provider used to check the permissions of the user
     * @param callback A callback that is invoked after the user granted the requested permissions.
     *   The permission will be granted only based on if all of the required permissions are granted
     *   by the user.
     */
    fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionProvider,
        callback: (granted: Boolean) -> Unit
    )
}
