/*
 * Decides whether a touch event should be accepted once a stylus device is present.
 * validateMotionEvent asks StylusManager first, then reads the stylus-only preference, which it
 * switches on itself when a stylus starts an interaction, so later finger events get rejected.
 */
package com.pspdfkit.internal.utilities.input

import android.view.MotionEvent
import androidx.annotation.CheckResult
import androidx.annotation.NonNull
import com.pspdfkit.preferences.PSPDFKitPreferences

internal object MotionEventUtil {
    @JvmStatic
    @CheckResult
    fun MotionEvent.isStylusInput(): Boolean {
        // Only the pointer at actionIndex is checked, so the tool types of other pointers in a
        // multi-touch event are ignored.
        return getToolType(actionIndex) == MotionEvent.TOOL_TYPE_STYLUS
    }

    @JvmStatic
    fun MotionEvent.validateMotionEvent(@NonNull forInteractionStart: Boolean, @NonNull preferences: PSPDFKitPreferences): Boolean {
        if (!StylusManager.isStylusConnected()) {
            // User does not have a stylus.
            return true
        }

        val isStylusInput = this.isStylusInput()
        if (isStylusInput && forInteractionStart && !preferences.useStylusForAnnotating()) {
            // When a stylus was used for starting an interaction we enable stylus-only
            // mode.
            preferences.setUseStylusForAnnotating(true)
        }
        val stylusOnly = preferences.useStylusForAnnotating()
        // Example: with stylus-only on, a finger event returns false; with it off, every event
        // returns true.
        return !stylusOnly || isStylusInput
    }
}
