@file:JvmName("StrictModeUtils")

package com.pspdfkit.internal.utilities

import android.os.StrictMode

/**
 * Helper to easily allow disk reads for the duration of the action.
 */
internal fun ignoreDiskReadsStrictModeViolation(action: Runnable) {
    // allowThreadDiskReads returns the previous policy, which is restored even if the action
    // throws.
    val originalPolicy = StrictMode.allowThreadDiskReads()
    try {
        action.run()
    } finally {
        StrictMode.setThreadPolicy(originalPolicy)
    }
}

/**
 * Helper to easily allow disk reads for the duration of the action.
 */
internal fun <T> ignoreDiskReadsStrictModeViolation(action: () -> T): T {
    // Same as the Runnable overload but returns the action's result.
    val originalPolicy = StrictMode.allowThreadDiskReads()
    return try {
        action()
    } finally {
        StrictMode.setThreadPolicy(originalPolicy)
    }
}

/**
 * Helper to easily disable all StrictMode violations and logging for the duration of the action.
 */
internal fun <T> ignoreStrictModeViolations(action: () -> T): T {
    // Both policies are captured before loosening so the finally block can restore them exactly.
    val threadPolicy = StrictMode.getThreadPolicy()
    val vmPolicy = StrictMode.getVmPolicy()
    return try {
        // Setting LAX inside try means a failure here still triggers the restore.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX)
        action()
    } finally {
        StrictMode.setThreadPolicy(threadPolicy)
        StrictMode.setVmPolicy(vmPolicy)
    }
}
