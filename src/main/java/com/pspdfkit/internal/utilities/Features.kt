package com.pspdfkit.internal.utilities

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.annotations.AnnotationReplyFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.annotations.shapedetector.ShapeDetector
import com.pspdfkit.internal.audio.recording.canRecordAudio
import com.pspdfkit.internal.jni.NativeLicense
import com.pspdfkit.internal.jni.NativeLicenseFeatures
import com.pspdfkit.internal.jni.NativeSignatureFeatureAvailability
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import java.util.EnumSet
import java.util.LinkedHashMap

//TODO: Refactor to adhere to SOLID principles
internal open class Features {

    /**
     * Caches each license lookup per feature so the native license is queried once per feature.
     * Entries stay until release() clears them, so a license change after the first lookup is not
     * seen until then. Access goes through synchronized methods because LinkedHashMap is not
     * thread-safe.
     */
    private var licenseCache : MutableMap<NativeLicenseFeatures, Boolean> = LinkedHashMap()

    /**
     * Tells whether the device can record audio.
     */
    private fun canRecordAudio() = canRecordAudio(ApplicationContextProvider.getApplicationContext())

    /**
     * Releases internal caches.
     */
    @Synchronized
    fun release() = licenseCache.clear()

    /**
     * Test if the provided annotation type can be edited, based on the current configuration and the currently used license.
     * This check will not check if signatures are disabled from setup or not.
     *
     * @param configuration  Contains current PSPDFKit settings to be validated if editing is allowed.
     * @param annotationType The type to check if editing is supported for it.
     * @return True if you can edit the annotation, false otherwise.
     */
    @Synchronized
    open fun canEditAnnotationType(configuration: PdfConfiguration, annotationType: AnnotationType): Boolean {
        // check either license is valid or the feature has explicitly been allowed
        if (!canEditAnnotationsAndIsEnabled(configuration)) {
            // This passes when only an electronic signatures license exists, so non-signature
            // types can get through here. canEditAnnotationWithLicense is the check that blocks
            // them.
            return false
        }

        // Check type permissions
        val isRedacted = annotationType == AnnotationType.REDACT
        // Redaction needs its own license feature on top of general editing, so a REDACT type is
        // refused without it even when the editable-types list names it.
        if (isRedacted && !hasLicenseFeature(NativeLicenseFeatures.REDACTION)) {
            return false
        }
        val editableTypes = configuration.editableAnnotationTypes
        // An empty list places no restriction, so every type the license allows is editable.
        return editableTypes.isEmpty() || editableTypes.contains(annotationType)
    }

    /**
     * Test if the provided annotation can be edited, based on the current configuration and the currently used license.
     * This check will not check if signatures are disabled from setup or not.
     *
     * @param configuration The configuration that is currently used.
     * @param annotation    The annotation to check if editing is supported for it.
     * @return True if you can edit the annotation, false otherwise.
     */
    @Synchronized
    open fun canEditAnnotation(configuration: PdfConfiguration, annotation: Annotation): Boolean {
        // License rules for this specific annotation are checked first. canEditAnnotationType then
        // adds the configuration and per-type rules, so both must pass.
        if (!canEditAnnotationWithLicense(annotation)) {
            return false
        }
        val type = annotation.type
        return canEditAnnotationType(configuration, type)
    }

    /**
     * Test if the provided annotation can be edited, based on the currently used license.
     * This check will not check if signatures are disabled from setup or not.
     *
     * @param annotation The annotation to check if editing is supported for it.
     * @return True if you can edit the annotation, false otherwise.
     */
    @Synchronized
    open fun canEditAnnotationWithLicense(annotation: Annotation): Boolean {
        // The measurement and redaction checks run only when annotation editing is licensed;
        // either missing feature makes the annotation read-only even though general editing is
        // allowed.
        var canEdit = hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING)
        if (canEdit) {
            // Check other permissions
            if (annotation.isMeasurement && !hasLicenseFeature(NativeLicenseFeatures.MEASUREMENT_TOOLS)) {
                return false
            } else if (annotation.type == AnnotationType.REDACT && !hasLicenseFeature(NativeLicenseFeatures.REDACTION)) {
                return false
            }
        } else if (annotation.isSignature) {
            // Check if a special signature license is bundled.
            canEdit = hasLicenseFeature(NativeLicenseFeatures.ELECTRONIC_SIGNATURES)
        }
        return canEdit
    }

    /**
     * Either feature is enough, so a signatures-only license still counts as able to edit and
     * configuration-level checks pass for it.
     */
    @Synchronized
    open fun canEditAnnotationsOrSignaturesWithLicense(): Boolean = hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING) ||
            hasLicenseFeature(NativeLicenseFeatures.ELECTRONIC_SIGNATURES)

    /**
     * Test if creating annotations is enabled with the current configuration.
     * This only checks if annotation creation is what the configuration allows and if the current license allows it,
     * not if signatures are set up.
     *
     * @param configuration The configuration that is currently used.
     * @return True if we can currently create new annotations.
     */
    @Synchronized
    open fun canEditAnnotationsAndIsEnabled(configuration: PdfConfiguration): Boolean = canEditAnnotationsOrSignaturesWithLicense() && configuration.isAnnotationEditingEnabled

    /**
     * Test if content editing is enabled with the current configuration.
     * This only checks if content editing is supported based on the configuration and the current license,
     * not if the document allows editing.
     *
     * @param configuration The configuration that is currently used.
     * @return True if content editing is licensed and enabled.
     */
    fun hasContentEditingLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean = hasLicenseFeature(NativeLicenseFeatures.CONTENT_EDITING) && configuration.isContentEditingEnabled

    /**
     * Test if editing forms is enabled with the current configuration.
     * This only checks if forms are supported based on the configuration and the current license,
     * not if the document allows editing.
     *
     * @param configuration The configuration that is currently used.
     * @return True if forms editing is licensed and enabled.
     */
    @Synchronized
    fun hasFormsLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean = hasLicenseFeature(NativeLicenseFeatures.ACRO_FORMS) && configuration.isFormEditingEnabled

    /**
     * Gets the current supported mode of Electronic Signatures, Legacy Signatures, or None
     *
     * @return The mode given by the current license.
     */
    @Synchronized
    fun getElectronicSignatureFeatureAvailability(): NativeSignatureFeatureAvailability {
        var availability = NativeLicense.license().signatureFeatureAvailability()
        // The metadata flag can only downgrade full electronic signatures to legacy; it never
        // turns on signatures that the license lacks.
        if (availability == NativeSignatureFeatureAvailability.ELECTRONICSIGNATURES && Modules.getMetaData().forceLegacySignaturesFlag) {
            availability = NativeSignatureFeatureAvailability.LEGACYSIGNATURES
        }
        return availability
    }

    /**
     * Checks if we should use legacy signatures.
     *
     * @return True if we have legacy signatures included in license or forced by configuration.
     */
    fun isUsingLegacySignatures(): Boolean = getElectronicSignatureFeatureAvailability() == NativeSignatureFeatureAvailability.LEGACYSIGNATURES

    /**
     * Tells whether electronic signatures have been bundled with this license.
     *
     * @return True if either electronic signatures or legacy electronic signatures exist.
     */
    fun isElectronicSignaturesAvailable(): Boolean = getElectronicSignatureFeatureAvailability() != NativeSignatureFeatureAvailability.NONE

    /**
     * Tells whether electronic signatures have been bundled with this license
     *
     * @return True if electronic signatures exist.
     */
    @Synchronized
    open fun isElectronicSignatureComponentAvailable(): Boolean = getElectronicSignatureFeatureAvailability() == NativeSignatureFeatureAvailability.ELECTRONICSIGNATURES

    /**
     * Checks if measurements are supported.
     */
    @Synchronized
    fun hasMeasurementsLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean = hasLicenseFeature(NativeLicenseFeatures.MEASUREMENT_TOOLS) && configuration.isMeasurementsEnabled

    /**
     * Tests if annotations are supported. Checks both License and the configuration.
     */
    @Synchronized
    fun hasAnnotationsLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean = hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING) && configuration.isAnnotationEditingEnabled

    /**
     * Checks if we can display annotation replies at all.
     * There might be the functionality blocked by the license, or by configuration.
     *
     * @param configuration The configuration to check.
     * @return true if we have annotation replies activated.
     */
    @Synchronized
    fun hasAnnotationRepliesLicenseAndIsEnabled(configuration: PdfConfiguration): Boolean = hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_REPLIES) && configuration.annotationReplyFeatures != AnnotationReplyFeatures.DISABLED

    /**
     * Tests if forms are supported. Checks both License and the configuration.
     */
    @Synchronized
    fun hasFormsLicenseAndIsEnabled(configuration: PdfConfiguration, document: PdfDocument?): Boolean {
        val internalPdfDocument = document as? InternalPdfDocument
        // Documents that are not InternalPdfDocument instances, and read-only documents, are
        // always refused, even when the license and configuration allow forms.
        if (document != null && internalPdfDocument != null && !internalPdfDocument.isReadOnly) {
            // Either the full annotations-and-forms permission or the narrower fill-forms
            // permission is enough to fill forms.
            if (document.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS) ||
                    document.hasPermission(DocumentPermissions.FILL_FORMS)) {
                return hasFormsLicenseAndIsEnabled(configuration)
            }
        }
        return false
    }

    /**
     * Checks if the current license only supports electronic signatures, but does not support annotation editing.
     * The only use case is to begin electronic signatures without opening up full annotation editing.
     *
     * @return True if non-ElectronicSignature Annotations cannot be edited
     */
    @Synchronized
    fun hasElectronicSignaturesButNotAnnotations(): Boolean = !hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING) && isElectronicSignaturesAvailable()

    /**
     * Tests if annotations are supported. Checks both License and the configuration.
     */
    @Synchronized
    fun canEditAnnotationsAndIsEnabled(configuration: PdfConfiguration, document: PdfDocument?): Boolean {
        val internalPdfDocument = document as? InternalPdfDocument
        // Only ANNOTATIONS_AND_FORMS counts here; FILL_FORMS alone does not allow annotation
        // editing.
        if (document != null && document.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS) && (internalPdfDocument != null && !internalPdfDocument.isReadOnly)) {
            return canEditAnnotationsAndIsEnabled(configuration)
        }
        return false
    }

    /**
     * Tests if annotation tool supported by device and `configuration`;  Checks both effective annotation type and annotation tool list.
     *
     * @param configuration the configuration to check against
     * @param annotationTool annotation tool to test
     */
    fun canUseAnnotationTool(configuration: PdfConfiguration, annotationTool: AnnotationTool): Boolean {
        if (!canEditAnnotationsAndIsEnabled(configuration)) {
            return false
        }

        // NONE means no tool is active, so it is allowed whenever editing is licensed and enabled,
        // regardless of the tool or type lists.
        if (annotationTool === AnnotationTool.NONE) {
            return true
        }

        val editableTypes = configuration.editableAnnotationTypes
        val enabledTools = configuration.enabledAnnotationTools
        val annotationType = annotationTool.toAnnotationType()

        // An empty tool list means every tool is enabled, the same rule editableAnnotationTypes
        // follows below.
        val isEnabled = enabledTools.isEmpty() || enabledTools.contains(annotationTool)

        // TODO: What happens, when eraser is added to a `disabledTools`?
        if (annotationTool === AnnotationTool.ERASER) {
            // The eraser has no annotation type of its own, so it skips the editable-types check
            // and depends only on the enabled-tools list.
            return isEnabled
        }

        if (annotationTool === AnnotationTool.ANNOTATION_MULTI_SELECTION) {
            return isEnabled
        }

        // Signatures skip the editable-types check below, so a configuration that limits editable
        // types still permits the signature tool when a signature license exists and the tool is
        // enabled.
        if (annotationTool === AnnotationTool.SIGNATURE) {
            return isElectronicSignaturesAvailable() && isEnabled
        }

        // Test type allowed
        if (editableTypes.isNotEmpty() && !editableTypes.contains(annotationType)) {
            return false
        }

        return when (annotationTool) {
            AnnotationTool.REDACTION -> isEnabled && hasLicenseFeature(NativeLicenseFeatures.REDACTION)
            AnnotationTool.MAGIC_INK -> isEnabled && ShapeDetector.isSupported()
            AnnotationTool.SOUND -> isEnabled && canRecordAudio()
            AnnotationTool.MEASUREMENT_DISTANCE,
            AnnotationTool.MEASUREMENT_PERIMETER,
            AnnotationTool.MEASUREMENT_AREA_POLYGON,
            AnnotationTool.MEASUREMENT_AREA_ELLIPSE,
            AnnotationTool.MEASUREMENT_AREA_RECT -> isEnabled && hasMeasurementsLicenseAndIsEnabled(configuration)
            // Calibration ignores the enabled-tools list: it is allowed whenever the measurement
            // license and the configuration allow measurements, even if the tool is absent from
            // enabledAnnotationTools.
            AnnotationTool.MEASUREMENT_SCALE_CALIBRATION -> hasMeasurementsLicenseAndIsEnabled(configuration)
            else -> isEnabled
        }
    }

    /**
     * Use this to check a license feature before using it.
     *
     * @param feature the feature to test against
     */
    @Synchronized
    open fun hasLicenseFeature(feature: NativeLicenseFeatures): Boolean = licenseCache.getOrPut(feature) { NativeLicense.license().supportsFeatures(EnumSet.of(feature)) }
}
