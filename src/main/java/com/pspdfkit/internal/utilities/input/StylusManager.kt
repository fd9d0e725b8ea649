package com.pspdfkit.internal.utilities.input

import android.content.Context
import android.hardware.input.InputManager
import androidx.annotation.CheckResult
import com.pspdfkit.internal.utilities.ApplicationContextProvider

/**
 * StylusManager checks whether a stylus is connected.
 */
internal object StylusManager {
    /**
     * Iterates all the connected input devices and returns a value indicating whether an input device
     * whose name contains "pen" is found. This might not be accurate.
     */
    @JvmStatic
    @CheckResult
    fun isStylusConnected(): Boolean {
        // The input service is looked up again on every call, so a device attached or removed
        // since the last check is seen.
        val inputManager = ApplicationContextProvider.applicationContext.getSystemService(Context.INPUT_SERVICE) as InputManager
        for (deviceId in inputManager.inputDeviceIds) {
            // getInputDevice can return null if the device vanished after the id list was read;
            // the null-safe chain then treats it as not a stylus.
            inputManager.getInputDevice(deviceId).let { inputDevice ->
                if (inputDevice?.name?.lowercase()?.contains("pen") == true) {
                    // We found a stylus device.
                    return true
                }
            }
        }
        // Reached when no device name contains "pen", including when no input devices are listed
        // at all.
        return false
    }
}
