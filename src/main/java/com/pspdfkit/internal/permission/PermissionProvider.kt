package com.pspdfkit.internal.permission

import android.content.Context

/**
 * Interface for platform specific permission checks.
 */
interface PermissionProvider {

    /**
     * Allows to check if the user granted the permission.
     */
    fun hasPermission(permission: String): Boolean

    /**
     * Check if the build time dependencies are configured for a certain permission, i.e. if the
     * permission is requested in the manifest.
     */
    fun hasPermissionInManifest(requiredPermission: String): Boolean

    /**
     * Check if the device has a certain feature supported.
     * See all possible features in [android.content.pm.PackageManager].
     */
    fun hasFeature(feature: String): Boolean

    companion object {

        /**
         * Obtains the platform specific permission provider implementation.
         */
        @JvmStatic
        fun implementation(context: Context): PermissionProvider {
            // A new instance is returned on each call and nothing is cached.
            return PermissionProviderImpl(context)
        }
    }
}
