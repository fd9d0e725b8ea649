/*
 * Asks the user for a fixed set of Android permissions through a PermissionFragment. If all are
 * already granted, it reports true at once. Otherwise it takes the fragment found under one tag,
 * or a new one, and gives it the callback and the rationale resource. A main-thread post then
 * attaches the fragment and starts the request.
 */
package com.pspdfkit.internal.permission

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import j30.n0

/**
 * A handler that requests permissions from the user via a [PermissionFragment] and its
 * permission dialog.
 */
internal class AndroidPermissionDialogHandler(
    private val permissions: Array<String>,
    @StringRes private val rationaleStringRes: Int
) : AndroidPermissionHandler {

    override fun handlesPermission(permission: String): Boolean {
        // Checks each handled permission against the argument with n0 and stops at the first true
        // result.
        return permissions.any { it.n0(permission, false) }
    }

    /**
     * An empty permissions array counts as granted, since the loop never runs.
     */
    private fun hasPermissions(permissionProvider: PermissionProvider): Boolean {
        for (permission in permissions) {
            if (!permissionProvider.hasPermission(permission)) {
                return false
            }
        }
        return true
    }

    @SuppressLint("CommitTransaction")
    override fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionProvider,
        callback: (Boolean) -> Unit
    ) {
        if (hasPermissions(permissionProvider)) {
            callback(true)
            return
        }
        val fragment = (fragmentManager.E(FRAGMENT_TAG)
            ?: PermissionFragment(permissions)) as PermissionFragment
        // This is also set on a reused fragment, so the latest caller's callback replaces any
        // earlier one.
        fragment.onPermissionGrantedCallback = callback
        fragment.permissionsRationale = rationaleStringRes
        // Adds the fragment and starts the request on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (!fragment.isAdded) {
                a_2(fragmentManager).apply {
                    d(0, fragment, FRAGMENT_TAG, 1)
                    j()
                }
            }
            // Skipping while a request is pending avoids a second system request, e.g. when the
            // fragment restored hasPendingRequest as true.
            if (!fragment.hasPendingRequest) {
                fragment.requestPermissions()
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG =
            "com.pspdfkit.internal.permission.AndroidPermissionDialogHandler.FRAGMENT_TAG"
    }
}
