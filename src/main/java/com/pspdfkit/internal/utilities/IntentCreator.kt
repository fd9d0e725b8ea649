package com.pspdfkit.internal.utilities

import android.net.Uri

/**
 * Abstracts creation of camera intents so callers can check availability before asking for one.
 */
interface IntentCreator {
    /**
     * Create an intent that will open and record an image using the default camera application.
     *
     * @param contentFilenameSupplier A supplier of the Uri (and implicitly the file name) that will
     *                                be used by the camera application to store the picture to.
     * @return The result of creating the camera intent.
     */
    fun createCameraIntent(contentFilenameSupplier: () -> Uri): CameraIntentResult
    /**
     *
     * @return Whether or not the client can create camera intents.
     */
    fun canCreateCameraIntents(): Boolean
}
