/*
 * Tracks which annotation creation tool is active across a group of per-page mode handlers, and
 * holds the current drawing settings that new annotations are created with. Page handlers call
 * onEnterAnnotationCreationMode when they start. The first handler, or one whose type, tool or
 * variant differs, resets the active list and loads the settings from annotation preferences; a
 * handler that matches just joins the list. Exiting or recycling removes handlers, and once the
 * list is empty the active tool is cleared and an exit event is dispatched. Recycling defers that
 * step through the Handler. Each setter stores a value in Settings and notifies listeners only
 * when the value really changes and no initialization is in progress.
 */
package com.pspdfkit.internal.specialMode.handler

import android.content.Context
import android.os.Handler
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.BorderStyle
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.annotations.measurements.TheSelectedMeasurementValueConfiguration
import com.pspdfkit.internal.jni.NativeLicenseFeatures
import com.pspdfkit.internal.specialMode.AnnotationEventDispatcher
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener
import com.pspdfkit.internal.utilities.Features
import com.pspdfkit.internal.utilities.PresentationUtils
import com.pspdfkit.internal.views.document.AnnotationEditorController
import com.pspdfkit.internal.views.magnifier.MagnifierManager
import com.pspdfkit.internal.views.page.handler.AnnotationPageModeHandler
import com.pspdfkit.internal.views.page.handler.PageModeHandlerType
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.audio.AudioModeManager
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import i4.AnnotationEditingState

/**
 * Passes fragment.requireContext() to the superclass, so the fragment must already be attached
 * when this is constructed, or requireContext throws.
 */
internal class AnnotationCreationSpecialModeHandler(
    val annotationEventDispatcher: AnnotationEventDispatcher,
    private val annotationEditorController: AnnotationEditorController,
    val audioModeManager: AudioModeManager,
    private val fragment: PdfFragment,
    private val annotationPreferences: AnnotationPreferencesManager,
    private val pspdfKitPreferences: PSPDFKitPreferences,
    freeTextAnnotationFont: Font,
    private val handler: Handler,
    onEditRecordedListener: OnEditRecordedListener,
    val magnifierManager: MagnifierManager,
) : SpecialModeHandler(fragment.requireContext(), fragment, onEditRecordedListener), AnnotationCreationController {

    /**
     * Mutable bag of the current creation settings; the values shown here apply until a licensed
     * enter call loads them from preferences.
     */
    class Settings(var font: Font) {
        var color: Int = 0
        var fillColor: Int = 0
        var outlineColor: Int = 0
        var repeatOverlayText: Boolean = false
        var thickness: Float = 40f
        var textSize: Float = 18f
        var borderPreset = BorderStylePreset(BorderStyle.SOLID)
        /**
         * Replaced as a whole by setLineEnds rather than mutated, so getLineEnds callers keep the
         * pair they were handed.
         */
        var lineEnds: AnnotationEditingState<LineEndType, LineEndType> = AnnotationEditingState(
            LineEndType.NONE,
            LineEndType.NONE,
        )
        var alpha: Float = 1.0f
        var overlayText: String = ""
    }

    /**
     * Starts with the constructor's font and later takes the per-tool font from preferences.
     */
    private val settings = Settings(freeTextAnnotationFont)

    /**
     * Null until bound; toggleAnnotationInspector and displayScalePicker do nothing while it is
     * null.
     */
    private var inspectorController: AnnotationInspectorController? = null

    private val pdfConfiguration: PdfConfiguration = fragment.configuration

    /**
     * True only inside onEnterAnnotationCreationMode, so that the dozen setter calls there emit
     * one entered or changed event instead of one settings event each.
     */
    private var handlerBeingInitialized = false
    /**
     * Set when a controller replaces an already bound one, or when shouldDisplayPicker finds none
     * bound. Nothing in this class clears it, so once set every later bind dispatches a
     * mode-changed event.
     */
    private var notifyBindAnnotationInspectorController = false

    private var activePageModeHandlerType: PageModeHandlerType? = null
    private var activeAnnotationTool: AnnotationTool? = null
    private var activeAnnotationToolVariant: AnnotationToolVariant? = null
    /**
     * Holds every page handler that shares the active type, tool and variant; 5 is only the
     * initial capacity.
     */
    val activePageModeHandlers = ArrayList<AnnotationPageModeHandler>(5)

    /**
     * Initializes settings based on the last used tool.
     *
     * @param features used to determine if the user has the correct license.
     */
    @JvmOverloads
    fun onEnterAnnotationCreationMode(
        modeHandler: AnnotationPageModeHandler,
        features: Features = Modules.getFeatures(),
    ) {
        // False means creation mode was just entered; true means the tool switched while handlers
        // were active. It picks which event is dispatched at the end.
        val modeChanged: Boolean

        // No handler is active yet, so the passed one becomes the active one.
        if (activePageModeHandlers.size == 0) {
            activePageModeHandlerType = modeHandler.pageModeHandlerType
            activeAnnotationTool = modeHandler.annotationTool
            activeAnnotationToolVariant = modeHandler.annotationToolVariant
            activePageModeHandlers.add(modeHandler)

            // The annotation creation mode has just been entered.
            modeChanged = false
        } else {
            // A matching handler only joins the list, with no reload of settings and no event,
            // because the group already set them up.
            if (hasActiveHandler(modeHandler)) {
                // The passed PageModeHandler matches the active one. Let's just add it to the list.
                activePageModeHandlers.add(modeHandler)
                return
            } else {
                // The passed PageModeHandler does not match the active one. Clear the list, update
                // the properties and add the new handler.
                activePageModeHandlers.clear()
                activePageModeHandlerType = modeHandler.pageModeHandlerType
                activeAnnotationTool = modeHandler.annotationTool
                activeAnnotationToolVariant = modeHandler.annotationToolVariant
                activePageModeHandlers.add(modeHandler)

                // The annotation creation mode has been changed.
                modeChanged = true
            }
        }

        // The list and active tool are updated before this check, so without the editing license
        // the tool still counts as active, but settings stay as they were and no event is sent.
        if (!features.hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING)) {
            return
        }

        handlerBeingInitialized = true

        val annotationTool = modeHandler.annotationTool
        val annotationToolVariant = modeHandler.annotationToolVariant

        // Stores this tool as the last one used before its stored defaults are read.
        pspdfKitPreferences.setLastAnnotationTool(annotationTool, annotationToolVariant)
        setColor(annotationPreferences.getColor(annotationTool, annotationToolVariant))
        setFillColor(annotationPreferences.getFillColor(annotationTool, annotationToolVariant))
        setOutlineColor(annotationPreferences.getOutlineColor(annotationTool, annotationToolVariant))
        setThickness(annotationPreferences.getThickness(annotationTool, annotationToolVariant))
        setTextSize(annotationPreferences.getTextSize(annotationTool, annotationToolVariant))
        setBorderStylePreset(annotationPreferences.getBorderStylePreset(annotationTool, annotationToolVariant))
        val lineEnds = annotationPreferences.getLineEnds(annotationTool, annotationToolVariant)
        setLineEnds(lineEnds.first, lineEnds.second)
        setAlpha(annotationPreferences.getAlpha(annotationTool, annotationToolVariant))
        setFont(annotationPreferences.getFont(annotationTool, annotationToolVariant))
        setOverlayText(annotationPreferences.getOverlayText(annotationTool, annotationToolVariant))
        setRepeatOverlayText(annotationPreferences.getRepeatOverlayText(annotationTool, annotationToolVariant))

        // Example: entering ink with an empty list dispatches entered; entering highlight while
        // ink handlers are listed clears them and dispatches changed.
        if (modeChanged) {
            annotationEventDispatcher.notifyAnnotationCreationModeChanged(this)
        } else {
            annotationEventDispatcher.notifyAnnotationCreationModeEntered(this)
        }

        // Cleared after dispatch, so setter calls made from then on, including those from
        // listeners, send settings-changed events again.
        handlerBeingInitialized = false
    }

    /**
     * Exit is dispatched whenever the list is empty after removal, even if the handler was not in
     * the list.
     */
    fun onExitAnnotationCreationMode(modeHandler: AnnotationPageModeHandler) {
        activePageModeHandlers.remove(modeHandler)
        if (activePageModeHandlers.size == 0) {
            activePageModeHandlerType = null
            activeAnnotationTool = null
            activeAnnotationToolVariant = null
            annotationEventDispatcher.notifyAnnotationCreationModeExited(this)
        }
    }

    /**
     * The empty check runs again on the posted task, so a handler that enters in between keeps the
     * mode alive and no exit event is sent.
     */
    fun onRecycleAnnotationCreationMode(modeHandler: AnnotationPageModeHandler) {
        activePageModeHandlers.remove(modeHandler)
        if (activePageModeHandlers.size == 0) {
            handler.post { this.runRecycleAnnotationCreationMode() }
        }
    }

    /**
     * Stamps the creator from preferences and the active variant, which is null when no tool is
     * active.
     */
    fun applyAnnotationDefaults(newAnnotation: Annotation) {
        PresentationUtils.applyAnnotationCreator(annotationPreferences, newAnnotation)
        newAnnotation.internal.setVariant(getActiveAnnotationToolVariant())
    }

    /**
     * Exposes the context held by the base class; setContext replaces it there.
     */
    fun getContext(): Context = context

    fun setContext(context: Context) {
        this.context = context
    }

    override fun getActiveAnnotationTool(): AnnotationTool? = activeAnnotationTool

    override fun getActiveAnnotationToolVariant(): AnnotationToolVariant? = activeAnnotationToolVariant

    override fun getAnnotationManager(): AnnotationManager = annotationEventDispatcher

    override fun getAnnotationPreferences(): AnnotationPreferencesManager = annotationPreferences

    override fun getConfiguration(): PdfConfiguration = pdfConfiguration

    override fun getFragment(): PdfFragment = fragment

    override fun showAnnotationEditor(annotation: Annotation) {
        annotationEditorController.showAnnotationEditor(annotation, false)
    }

    override fun toggleAnnotationInspector() {
        inspectorController?.toggleAnnotationInspector(true)
    }

    override fun displayScalePicker() {
        inspectorController?.displayScalePicker(true)
    }

    /**
     * The first bind stays silent. Rebinding over an existing controller, or binding after
     * shouldDisplayPicker asked with none bound, tells listeners the mode changed so they can
     * query the new inspector.
     */
    override fun bindAnnotationInspectorController(annotationInspectorController: AnnotationInspectorController) {
        if (inspectorController != null) {
            notifyBindAnnotationInspectorController = true
        }

        inspectorController = annotationInspectorController
        if (notifyBindAnnotationInspectorController) {
            annotationEventDispatcher.notifyAnnotationCreationModeChanged(this)
        }
    }

    override fun unbindAnnotationInspectorController() {
        inspectorController = null
    }

    /**
     * Goes through the special mode manager, which brings new page handlers back into
     * onEnterAnnotationCreationMode.
     */
    override fun changeAnnotationCreationMode(annotationTool: AnnotationTool, annotationToolVariant: AnnotationToolVariant) {
        specialModeManager.enterAnnotationCreationMode(annotationTool, annotationToolVariant)
    }

    /**
     * Type and tool are compared by reference, the variant with equals, so two equal variant
     * instances still match.
     */
    private fun hasActiveHandler(modeHandler: AnnotationPageModeHandler): Boolean {
        return modeHandler.pageModeHandlerType === activePageModeHandlerType &&
            modeHandler.annotationTool === activeAnnotationTool &&
            modeHandler.annotationToolVariant == activeAnnotationToolVariant
    }

    /**
     * Runs on the Handler after recycling; it repeats onExitAnnotationCreationMode's reset only if
     * nothing re-entered meanwhile.
     */
    private fun runRecycleAnnotationCreationMode() {
        if (activePageModeHandlers.size == 0) {
            activePageModeHandlerType = null
            activeAnnotationTool = null
            activeAnnotationToolVariant = null
            annotationEventDispatcher.notifyAnnotationCreationModeExited(this)
        }
    }

    override fun getAlpha(): Float = settings.alpha

    /**
     * All setters follow this pattern. Example: alpha is 1.0 and setAlpha(0.5f) stores it and
     * notifies; a second setAlpha(0.5f) changes nothing and sends nothing.
     */
    override fun setAlpha(alpha: Float) {
        if (settings.alpha != alpha) {
            settings.alpha = alpha

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getColor(): Int = settings.color

    override fun getBorderStylePreset(): BorderStylePreset = settings.borderPreset

    override fun setBorderStylePreset(borderPreset: BorderStylePreset) {
        // Compared by reference, so an equal but distinct preset instance still counts as a change
        // and triggers a notification.
        if (settings.borderPreset !== borderPreset) {
            settings.borderPreset = borderPreset

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun setColor(color: Int) {
        if (settings.color != color) {
            settings.color = color

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getFillColor(): Int = settings.fillColor

    override fun setFillColor(fillColor: Int) {
        if (settings.fillColor != fillColor) {
            settings.fillColor = fillColor

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getFont(): Font = settings.font

    override fun setFont(font: Font) {
        // Reference comparison as with the border preset: a different Font instance is stored and
        // notified even if it describes the same font.
        if (settings.font !== font) {
            settings.font = font

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getLineEnds(): AnnotationEditingState<LineEndType, LineEndType> = settings.lineEnds

    /**
     * Read from a shared selection outside this instance, falling back to the default
     * configuration when nothing is selected.
     */
    override fun getMeasurementValueConfiguration(): MeasurementValueConfiguration = TheSelectedMeasurementValueConfiguration.selected ?: MeasurementValueConfiguration.defaultConfiguration()

    override fun setMeasurementValueConfiguration(configuration: MeasurementValueConfiguration?) {
        // Notifies only when setSelected reports true and no initialization is running.
        if (TheSelectedMeasurementValueConfiguration.setSelected(configuration) && !handlerBeingInitialized) {
            annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
        }
    }

    override fun getOutlineColor(): Int = settings.outlineColor

    override fun setOutlineColor(outlineColor: Int) {
        if (settings.outlineColor != outlineColor) {
            settings.outlineColor = outlineColor

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getOverlayText(): String = settings.overlayText

    override fun setOverlayText(overlayText: String) {
        if (settings.overlayText != overlayText) {
            settings.overlayText = overlayText

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getRepeatOverlayText(): Boolean = settings.repeatOverlayText

    override fun setRepeatOverlayText(repeatOverlayText: Boolean) {
        if (settings.repeatOverlayText != repeatOverlayText) {
            settings.repeatOverlayText = repeatOverlayText

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getTextSize(): Float = settings.textSize

    override fun setTextSize(textSize: Float) {
        if (settings.textSize != textSize) {
            settings.textSize = textSize

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun getThickness(): Float = settings.thickness

    override fun setThickness(thickness: Float) {
        if (settings.thickness != thickness) {
            settings.thickness = thickness

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    override fun setLineEnds(lineEnd1: LineEndType, lineEnd2: LineEndType) {
        // Either end differing replaces the pair. Example: ends NONE/NONE set to NONE/OPEN_ARROW
        // counts as a change.
        if (settings.lineEnds.first != lineEnd1 || settings.lineEnds.second != lineEnd2) {
            settings.lineEnds = AnnotationEditingState(lineEnd1, lineEnd2)

            if (!handlerBeingInitialized) {
                annotationEventDispatcher.notifyAnnotationCreationModeSettingsChanged(this)
            }
        }
    }

    /**
     * Returns false when no tool is active or when the tool is scale calibration. Otherwise the
     * bound inspector decides.
     */
    override fun shouldDisplayPicker(): Boolean {
        return when {
            activeAnnotationTool != null && activeAnnotationTool != AnnotationTool.MEASUREMENT_SCALE_CALIBRATION -> {
                // With no controller bound it answers false but sets the flag, so the next bind
                // sends a mode-changed event and callers can ask again.
                inspectorController?.hasAnnotationInspector() ?: run {
                    notifyBindAnnotationInspectorController = true
                    false
                }
            }

            else -> false
        }
    }
}
