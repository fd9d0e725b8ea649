package com.pspdfkit.internal.ui.redaction

import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator

/** Central place to decide whether redaction UI should be enabled. */
internal class RedactionUiCoordinatorProvider(private val isRedactionUiEnabled: Boolean, private val hasRedactionLicenseFeature: Boolean) {
    /**
     * @return A RedactionUiCoordinator instance if redaction UI is enabled and a valid license is installed.
     *         `null` otherwise.
     */
    fun createCoordinator(pdfActivityUserInterfaceCoordinator: PdfActivityUserInterfaceCoordinator): RedactionUiCoordinator? = if (isRedactionUiEnabled) {
        // Both flags must hold; with the UI enabled but no redaction license feature, callers get
        // null and must skip redaction UI.
        if (hasRedactionLicenseFeature) {
            RedactionUiCoordinatorImpl(pdfActivityUserInterfaceCoordinator)
        } else {
            null
        }
    } else {
        null
    }
}
