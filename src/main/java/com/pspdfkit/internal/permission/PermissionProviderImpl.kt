/*
 * Answers permission, manifest and device-feature questions for the app through the application
 * context and its package manager.
 */
package com.pspdfkit.internal.permission

import android.content.Context
import android.content.pm.PackageManager
import com.pspdfkit.utils.PackageManagerExtensions
import w3.a_2

internal class PermissionProviderImpl(context: Context) : PermissionProvider {

    /**
     * Keeping only the application context avoids holding on to the Activity or other short-lived
     * context passed in.
     */
    private val context: Context = context.applicationContext

    override fun hasPermission(permission: String): Boolean {
        // A permission counts as granted only when a_2.a returns
        // PackageManager.PERMISSION_GRANTED; any other value gives false.
        return a_2.a(context, permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    override fun hasPermissionInManifest(requiredPermission: String): Boolean {
        return try {
            val packageInfo = PackageManagerExtensions.getSupportPackageInfo(
                context.packageManager,
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            // The permission array may be null if it is absent in the manifest
            packageInfo.requestedPermissions?.any { permission ->
                permission == requiredPermission
            } ?: false
        } catch (exception: PackageManager.NameNotFoundException) {
            // A package name the package manager cannot find is reported as not declaring the
            // permission.
            false
        }
    }

    override fun hasFeature(feature: String): Boolean {
        return context.packageManager.hasSystemFeature(feature)
    }
}
