package com.pspdfkit.internal.views.inspector

import android.content.Context
import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationAlphaConfiguration
import com.pspdfkit.annotations.configuration.AnnotationBorderStyleConfiguration
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationConfiguration
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.annotations.configuration.AnnotationFillColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFontConfiguration
import com.pspdfkit.annotations.configuration.AnnotationLineEndsConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOutlineColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOverlayTextConfiguration
import com.pspdfkit.annotations.configuration.AnnotationTextSizeConfiguration
import com.pspdfkit.annotations.configuration.AnnotationThicknessConfiguration
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager
import com.pspdfkit.annotations.measurements.MeasurementPrecision
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.annotations.measurements.MeasurementValueConfigurationEditor
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.annotations.measurements.Scale.UnitTo
import com.pspdfkit.annotations.measurements.ScaleAndPrecision
import com.pspdfkit.internal.utilities.ColorUtils
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView
import com.pspdfkit.ui.inspector.views.ScaleCalibrationPickerInspectorView
import com.pspdfkit.ui.inspector.views.ScaleNameInspectorView
import com.pspdfkit.ui.inspector.views.ScalePickerInspectorView
import com.pspdfkit.ui.inspector.views.ScaleSelectPickerInspectorView
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView
import com.pspdfkit.ui.inspector.views.SwitchInspectorView
import com.pspdfkit.ui.inspector.views.TextInputInspectorView
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView
import com.pspdfkit.ui.inspector.views.UnitsPickerInspectorView
import com.pspdfkit.ui.inspector.views.ZIndexInspectorView
import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController

/**
 * Set of functions for building various annotation property inspector widgets.
 */
abstract class AnnotationInspectorFactoryBase(open val controller: FragmentSpecialModeController){

    /**
     * These read through the controller's fragment on every access. requireContext throws if the
     * fragment is not attached, so pickers must be built while it is attached.
     */
    val context: Context
        get() = controller.fragment.requireContext()

    val annotationPreferences: AnnotationPreferencesManager
        get() = controller.fragment.annotationPreferences

    val annotationConfiguration: AnnotationConfigurationRegistry
        get() = controller.fragment.annotationConfiguration


    /**
     * May be null, and callers must handle the case where no editor exists.
     */
    val measurementValueConfigurationEditor: MeasurementValueConfigurationEditor?
        get() = controller.fragment.measurementValueConfigurationEditor

    private fun checkColorsAreFullyOpaque(color: Int, colors: List<Int>) {
        // Rejects any configured or current color that is not fully opaque by throwing
        // IllegalArgumentException. Each color picker runs this before building its view, so a
        // translucent value fails fast instead of reaching the picker.
        require(ColorUtils.areFullyOpaque(colors) && ColorUtils.isFullyOpaque(color)) {
            "Annotation inspector does not support transparent colors other than android.graphics.Color.TRANSPARENT"
        }
    }

    private fun createColorPickerDetailView(
        customColorPickerEnabled: Boolean,
        colors: List<Int>,
        color: Int
    ): ColorPickerInspectorView.ColorPickerDetailView = if (customColorPickerEnabled) {
        CustomColorPickerInspectorDetailView(context, colors, color)
    } else {
        ColorPickerInspectorDetailView(context, colors, color, false)
    }

    /**
     * Checks whether the given color config has any colors configured
     */
    private fun hasColors(colorConfig: List<Int>?): Boolean {
        // Null and empty lists are treated the same, so callers need only one check to decide
        // whether a color picker is shown.
        return colorConfig?.isNotEmpty() == true
    }

    /**
     * Create alpha picker
     *
     * @param alphaConfig is used to determine the range of values to display
     * @param alpha is the current selection
     * @param listener is used to receive updates on the new selection
     */
    fun createAlphaPicker(
        alphaConfig: AnnotationAlphaConfiguration?,
        alpha: Float,
        listener: SliderPickerInspectorView.SliderPickerListener?
    ): PropertyInspectorView? {
        // An alpha configuration whose minimum exceeds its maximum yields no picker, as does a
        // missing one. Equal bounds are still accepted here, unlike the text size and thickness
        // pickers, which reject them.
        if (alphaConfig == null || alphaConfig.minAlpha > alphaConfig.maxAlpha) {
            return null
        }

        // Alpha fractions are shown as whole percentages and truncated, not rounded: 0.5 becomes
        // 50, and 0.257 becomes 25. The format string prints the value followed by a literal
        // percent sign, for example "50 %".
        return SliderPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_opacity),
            "%1\$s %%",
            (alphaConfig.minAlpha * 100).toInt(),
            (alphaConfig.maxAlpha * 100).toInt(),
            (alpha * 100).toInt(),
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_alpha_picker
        }
    }

    /**
     * Create a border style picker
     *
     * @param borderStyleConfig is used to access available border styles
     * @param defaultBorderStylePreset is the currently selected border style
     * @param listener is used to receive updates on the new selection
     */
    fun createBorderStylePicker(
        borderStyleConfig: AnnotationBorderStyleConfiguration?,
        defaultBorderStylePreset: BorderStylePreset,
        listener: BorderStylePickerInspectorView.BorderStylePickerListener?
    ): PropertyInspectorView? {
        // No picker is built when there is no configuration or no preset to choose from.
        if (borderStyleConfig == null || borderStyleConfig.borderStylePresets.isEmpty()) {
            return null
        }
        val borderStylePresets = borderStyleConfig.borderStylePresets
        // If the requested preset is not among the configured ones, the first configured preset
        // becomes active. The empty check above guarantees index 0 exists.
        val activePreset = borderStylePresets
            .firstOrNull { it == defaultBorderStylePreset } ?: borderStylePresets[0]
        return BorderStylePickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_line_style),
            borderStylePresets,
            activePreset,
            listener
        )
            .apply {
                id = R.id.pspdf__annotation_inspector_view_border_style_picker
            }
    }

    /**
     * Create a detailed foreground color picker.
     *
     * @param colorConfig is the source configuration for this color picker
     * @param currentColor is the currently active color to be used as a starting point
     * @param listener is used to receive updates on the color selection
     */
    fun createDetailedForegroundColorPicker(
        colorConfig: AnnotationColorConfiguration?,
        currentColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener
    ): PropertyInspectorView? {
        // Unlike the other color pickers, this returns the detail view directly with a fixed,
        // non-custom palette and no popup, and it always uses the foreground picker id.
        if (colorConfig == null || !hasColors(colorConfig.availableColors)) {
            return null
        }
        checkColorsAreFullyOpaque(currentColor, colorConfig.availableColors)
        val pickerView = ColorPickerInspectorDetailView(
            context,
            colorConfig.availableColors,
            currentColor,
            false
        ).apply {
            // The listener is non-null here because the detail view itself is the only way to
            // report a selection.
            setOnColorPickedListener(listener)
            id = R.id.pspdf__annotation_inspector_view_foreground_color_picker
        }
        return pickerView
    }

    /**
     * Create a fill color picker.
     *
     * @param fillColorConfig is the source configuration for this fill color picker
     * @param currentFillColor is the currently active fill color to be used as a starting point
     * @param listener is used to receive updates on the fill color selection
     */
    fun createFillColorPicker(
        fillColorConfig: AnnotationFillColorConfiguration?,
        currentFillColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener?
    ): PropertyInspectorView? {
        if (fillColorConfig == null || !hasColors(fillColorConfig.availableFillColors)) {
            return null
        }
        checkColorsAreFullyOpaque(currentFillColor, fillColorConfig.availableFillColors)
        val colorPickerPopupDetailView = createColorPickerDetailView(
            fillColorConfig.customColorPickerEnabled(),
            fillColorConfig.availableFillColors,
            currentFillColor
        )
        // The same list and current color feed both the inline swatches and the popup detail view,
        // so they start in the same state.
        val pickerView = ColorPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_fill_color),
            fillColorConfig.availableFillColors,
            currentFillColor,
            colorPickerPopupDetailView,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_fill_color_picker
        }
        return pickerView
    }

    /**
     * Create a font picker.
     *
     * @param fontConfig is the source configuration for this font picker
     * @param defaultFont is the currently selected font
     * @param listener is used to receive updates on this font selection
     */
    fun createFontPicker(
        fontConfig: AnnotationFontConfiguration?,
        defaultFont: Font?,
        listener: FontPickerInspectorView.FontPickerListener
    ): PropertyInspectorView? {
        if (fontConfig == null || fontConfig.availableFonts.isEmpty()) {
            return null
        }
        // If no font is given, the configuration's default is used. A null default in the
        // configuration is passed through unchanged.
        val defaultFontIfNoneProvided = defaultFont ?: fontConfig.defaultFont
        return FontPickerInspectorView(
            context,
            fontConfig.availableFonts,
            defaultFontIfNoneProvided,
            listener
        )
            .apply {
                id = R.id.pspdf__annotation_inspector_view_font_picker
            }
    }

    /**
     * Create a foreground color picker.
     *
     * @param colorConfig is the source configuration for this color picker
     * @param currentColor is the currently active color to be used as a starting point
     * @param useTextColorTitle if true, the text color title is used for the label shown
     *          in this picker instead of the generic color title
     * @param listener is used to receive updates on the color selection
     */
    fun createForegroundColorPicker(
        colorConfig: AnnotationColorConfiguration?,
        currentColor: Int,
        useTextColorTitle: Boolean,
        listener: ColorPickerInspectorView.ColorPickerListener?
    ): PropertyInspectorView? {
        if (colorConfig == null || !hasColors(colorConfig.availableColors)) {
            return null
        }
        checkColorsAreFullyOpaque(currentColor, colorConfig.availableColors)
        val label = if (useTextColorTitle) {
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_text_color)
        } else {
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_color)
        }
        val colorPickerPopupDetailView = createColorPickerDetailView(
            colorConfig.customColorPickerEnabled(),
            colorConfig.availableColors,
            currentColor
        )
        val pickerView = ColorPickerInspectorView(
            context,
            label,
            colorConfig.availableColors,
            currentColor,
            colorPickerPopupDetailView,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_foreground_color_picker
        }
        return pickerView
    }

    /**
     * Create a line end picker.
     *
     * @param lineEndConfig is the source configuration for this line end picker
     * @param defaultType is the line end to be used as the current value
     * @param label is the localized title to use
     * @param isStart is true if this line end will be for selecting start cap, false otherwise
     * @param listener is used to retrieve updates on the new selection
     */
    fun createLineEndPicker(
        lineEndConfig: AnnotationLineEndsConfiguration?,
        defaultType: LineEndType,
        label: String,
        isStart: Boolean,
        listener: LineEndTypePickerInspectorView.LineEndTypePickerListener?
    ): PropertyInspectorView? {
        // A null configuration, a null list or an empty list all count as "no line ends", so no
        // picker is built. After this check, Kotlin smart-casts lineEndConfig to non-null.
        if (lineEndConfig?.availableLineEnds?.isNotEmpty() != true) {
            return null
        }
        return LineEndTypePickerInspectorView(
            context,
            label,
            lineEndConfig.availableLineEnds,
            defaultType,
            isStart,
            listener
        ).apply {
            // Start and end pickers get distinct view ids, so both can appear in the same
            // inspector.
            id = if (isStart) {
                R.id.pspdf__annotation_inspector_view_line_start_picker
            } else {
                R.id.pspdf__annotation_inspector_view_line_end_picker
            }
        }
    }

    /**
     * Create a line end fill color picker.
     *
     * @param fillColorConfig is the source configuration for this color picker
     * @param currentFillColor is the currently active color to be used as a starting point
     * @param listener is used to receive updates on the color selection
     */
    fun createLineEndFillColorPicker(
        fillColorConfig: AnnotationFillColorConfiguration?,
        currentFillColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener?
    ): PropertyInspectorView? {
        if (fillColorConfig == null ||
            !hasColors(fillColorConfig.availableFillColors)
        ) {
            return null
        }
        checkColorsAreFullyOpaque(currentFillColor, fillColorConfig.availableFillColors)
        val colorPickerPopupDetailView = createColorPickerDetailView(
            fillColorConfig.customColorPickerEnabled(),
            fillColorConfig.availableFillColors,
            currentFillColor
        )
        // This is the same construction as the fill color picker, but with its own label and view
        // id so line end fill stays separate from the shape fill.
        val pickerView = ColorPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_line_ends_fill_color),
            fillColorConfig.availableFillColors,
            currentFillColor,
            colorPickerPopupDetailView,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_line_end_fill_color_picker
        }
        return pickerView
    }

    /**
     * Create an outline color picker.
     *
     * @param outlineColorConfig source configuration for this outline color picker
     * @param currentColor is the currently active color to be used as a starting point
     * @param listener is used to receive updates when the color selection changes
     */
    fun createOutlineColorPicker(
        outlineColorConfig: AnnotationOutlineColorConfiguration?,
        currentColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener?
    ): PropertyInspectorView? {
        if (outlineColorConfig == null ||
            !hasColors(outlineColorConfig.availableOutlineColors)
        ) {
            return null
        }
        checkColorsAreFullyOpaque(currentColor, outlineColorConfig.availableOutlineColors)
        val colorPickerPopupDetailView = createColorPickerDetailView(
            outlineColorConfig.customColorPickerEnabled(),
            outlineColorConfig.availableOutlineColors,
            currentColor
        )
        val pickerView = ColorPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_outline_color),
            outlineColorConfig.availableOutlineColors,
            currentColor,
            colorPickerPopupDetailView,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_outline_color_picker
        }
        return pickerView
    }

    /**
     * Creates an overlay text inspector view.
     *
     * @param configuration is the configuration to get existing value and listener to use
     * @param overlay is the current text; if null, an empty string will be used as fallback
     * @param listener is used to receive updates when text is updated
     */
    fun createOverlayTextPicker(
        configuration: AnnotationOverlayTextConfiguration?,
        overlay: String?,
        listener: TextInputInspectorView.TextInputListener?
    ): PropertyInspectorView? {
        // The overlay is normalized before the configuration check. A null overlay shows as an
        // empty field.
        val overlayOrEmpty = overlay ?: ""
        if (configuration == null) {
            return null
        }
        return TextInputInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_overlay_text),
            overlayOrEmpty,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_overlay_text_picker
        }
    }

    /**
     * Creates a precision picker inspector view.
     *
     * @param defaultPrecision is the precision already used
     * @param unitTo is the current secondary units in use
     * @param listener is used to receive updates when new precision is selected
     */
    fun createPrecisionPicker(
        defaultPrecision: MeasurementPrecision,
        unitTo: UnitTo,
        listener: PrecisionPickerInspectorView.PrecisionPickerListener?
    ): PrecisionPickerInspectorView {
        return PrecisionPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_precision),
            defaultPrecision,
            unitTo,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_precision_picker
        }
    }

    /**
     * Creates an repeat overlay text inspector view.
     *
     * @param configuration is the configuration to get existing value and listener to use
     * @param defaultSelection is the current state
     * @param listener is used to receive updates when selection is updated
     */
    fun createRepeatOverlayTextPicker(
        configuration: AnnotationOverlayTextConfiguration?,
        defaultSelection: Boolean,
        listener: TogglePickerInspectorView.TogglePickerListener?
    ): PropertyInspectorView? {
        if (configuration == null) {
            return null
        }
        // Both toggle option labels are empty, so only the title describes the choice.
        return TogglePickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_repeat_overlay_text),
            "",
            "",
            defaultSelection,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_repeat_overlay_text_picker
        }
    }

    /**
     * Creates an scale calibration picker inspector view.
     *
     * @param annotation the annotation to use for calibration
     * @param defaultUnitTo is the current secondary unit in use
     * @param displayPrecision is true if precision is available and should be shown, false otherwise
     */
    fun createScaleCalibrationPicker(
        annotation: Annotation,
        defaultUnitTo: UnitTo?,
        displayPrecision: Boolean,
        listener: ScaleCalibrationPickerInspectorView.CalibrationPickerListener?
    ): ScaleCalibrationPickerInspectorView? {
        // Calibration is only offered for line annotations; any other annotation type returns
        // null.
        val lineAnnotation = annotation as? LineAnnotation ?: return null
        return ScaleCalibrationPickerInspectorView(
            lineAnnotation,
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_calibrate),
            defaultUnitTo ?: MeasurementValueConfiguration.defaultConfiguration().scale.unitTo,
            displayPrecision,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_scale_calibration_picker
        }
    }

    /**
     * Creates an scale name inspector view.
     *
     * @param scaleName is the current configuration scale name
     * @param listener is used to receive updates when selection is updated
     */
    fun createScaleNameInspectorView(
        scaleName: String?,
        listener: ScaleNameInspectorView.NameChangeListener
    ): ScaleNameInspectorView {
        return ScaleNameInspectorView(context, scaleName, listener)
    }


    /**
     * Creates a scale picker inspector view.
     *
     * @param defaultScale is the current scale already used
     * @param listener is used to receive updates when new scale is selected
     */
    fun createScalePicker(
        defaultScale: Scale,
        listener: ScalePickerInspectorView.ScalePickerListener?
    ): ScalePickerInspectorView {
        return ScalePickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_scale),
            defaultScale,
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_scale_picker
        }
    }

    /**
     * Creates a scale selection picker inspector view.
     *
     * @param defaultConfiguration is the current scale and precision already used
     * @param listener is used to receive updates when new scale is selected
     */
    fun createScaleSelectionPicker(
        defaultConfiguration: MeasurementValueConfiguration?,
        listener: MeasurementValueConfigurationPickerListener?
    ): PropertyInspectorView {
        // The factory passes itself so the selection view can build further pickers. The editor
        // may be null, and the view receives it as is.
        return ScaleSelectPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_scale),
            defaultConfiguration,
            this,
            measurementValueConfigurationEditor,
            listener
        )
    }

    /**
     * Creates an secondary units picker inspector view.
     *
     * @param defaultValue is the current secondary units in use
     * @param listener is used to receive updates when new secondary unit is selected
     */
    fun createSecondaryUnitsPicker(
        defaultValue: UnitTo,
        listener: UnitsPickerInspectorView.UnitPickerListener?
    ): UnitsPickerInspectorView {
        return UnitsPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__measurement_unit),
            defaultValue,
            listener
        )
    }

    /**
     * Creates an secondary units switch inspector view.
     *
     * @param displaySecondaryUnits is true if secondary units are currently in use
     * @param listener is used to receive updates when toggle value changes
     */
    fun createSecondaryUnitsSwitch(
        context: Context,
        displaySecondaryUnits: Boolean,
        listener: SwitchInspectorView.SwitchListener?
    ): SwitchInspectorView {
        return SwitchInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__secondary_units),
            displaySecondaryUnits,
            listener
        ).apply {
            id = R.id.pspdf__measurement_scale_view_secondary_units_switch
        }
    }

    /**
     * Create a text size picker given a config and current selection
     *
     * @param textSizeConfig provides the source configuration for the inspector picker
     * @param currentTextSize is the current text size
     * @param listener receives updates as the text size changes
     */
    fun createTextSizePicker(
        textSizeConfig: AnnotationTextSizeConfiguration?,
        currentTextSize: Float,
        listener: SliderPickerInspectorView.SliderPickerListener?
    ): PropertyInspectorView? {
        // The picker needs a strictly increasing range, so equal bounds return null. The bounds
        // are truncated to Int, so a range of 10.0 to 10.9 passes this check yet becomes 10 to 10
        // on the slider.
        if (textSizeConfig == null || textSizeConfig.minTextSize >= textSizeConfig.maxTextSize) {
            return null
        }
        // The current size is truncated to Int, so 12.7 pt is shown as 12 pt.
        return SliderPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__size),
            LocalizationUtils.getString(context, R.string.pspdf__unit_pt),
            textSizeConfig.minTextSize.toInt(),
            textSizeConfig.maxTextSize.toInt(),
            currentTextSize.toInt(),
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_text_size_picker
        }
    }

    /**
     * Creates a thickness picker to set the thickness of the selected annotations.
     *
     * @param thicknessConfig provides the source configuration for the inspector picker
     * @param currentThickness is the current thickness value
     * @param listener is used to receive updates to the thickness
     */
    fun createThicknessPicker(
        thicknessConfig: AnnotationThicknessConfiguration?,
        currentThickness: Float,
        listener: SliderPickerInspectorView.SliderPickerListener?
    ): PropertyInspectorView? {
        // As with text size, equal bounds mean there is nothing to choose, so no picker is built.
        // The float bounds and the current value are truncated to whole points for the slider.
        if (thicknessConfig == null || thicknessConfig.minThickness >= thicknessConfig.maxThickness) {
            return null
        }
        return SliderPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_thickness),
            LocalizationUtils.getString(context, R.string.pspdf__unit_pt),
            thicknessConfig.minThickness.toInt(),
            thicknessConfig.maxThickness.toInt(),
            currentThickness.toInt(),
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_thickness_picker
        }
    }

    /**
     * Creates a z-index picker to allow changing z-index order of annotations.
     *
     * @param configuration is the configuration that will be used to determine applicability
     * @param listener is used to receive updates on the change requests
     */
    fun createZIndexPicker(
        configuration: AnnotationConfiguration?,
        listener: ZIndexInspectorView.ZIndexChangeListener?
    ): ZIndexInspectorView? {
        // A null configuration counts as z-index editing being disabled.
        if (configuration?.isZIndexEditingEnabled != true) {
            return null
        }
        return ZIndexInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__z_index_order),
            listener
        ).apply {
            id = R.id.pspdf__annotation_inspector_view_z_index_picker
        }
    }

    /**
     * Check if measurement value configuration editor has a matching configuration present.
     *
     * @param scaleAndPrecision is the current scale and precision already used
     * @return the matching configuration, or a new unnamed one with the given scale and precision
     */
    fun findMeasurementValueConfiguration(scaleAndPrecision: ScaleAndPrecision): MeasurementValueConfiguration {
        // Returns the first stored configuration that compares equal to the given scale and
        // precision. With no editor, or no match, it builds an unnamed configuration from the same
        // scale and precision, so callers always get a non-null value.
        return measurementValueConfigurationEditor
            ?.configurations
            ?.firstOrNull { it.scale == scaleAndPrecision.scale && it.precision == scaleAndPrecision.precision } ?: MeasurementValueConfiguration(
            null,
            scaleAndPrecision.scale,
            scaleAndPrecision.precision
        )
    }

}
