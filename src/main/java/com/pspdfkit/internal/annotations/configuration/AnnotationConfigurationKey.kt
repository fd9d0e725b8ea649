package com.pspdfkit.internal.annotations.configuration

import androidx.annotation.Keep
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.measurements.MeasurementPrecision
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.configuration.annotations.AnnotationAggregationStrategy
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import state.AnnotationEditingState
import java.util.EnumSet

/**
 * Used to create typesafe [AnnotationConfigurationMap] for configuring [com.pspdfkit.annotations.AnnotationType]s.
 */
@Keep
internal class AnnotationConfigurationKey<T> {
    /**
     * Keys have no state and no equals or hashCode override, so each instance is equal only to
     * itself. Every key below is a distinct map entry even when two keys share a value type, such
     * as the many Boolean or Float keys. A new key is not equal to any of these.
     */
    companion object {
        //region Generic keys
        // Set of annotation properties that should be shown for the provided annotation type or variant.
        @JvmField
        val SUPPORTED_PROPERTIES: AnnotationConfigurationKey<EnumSet<AnnotationProperty>> = AnnotationConfigurationKey()

        // If set to `true`, it will inform the inspector to use the default properties for the currently selected annotation type.
        @JvmField
        val FORCE_DEFAULTS: AnnotationConfigurationKey<Boolean> = AnnotationConfigurationKey()

        // Allows editing the z-index of the annotations in the interactive editor.
        @JvmField
        val Z_INDEX_EDITING_ENABLED: AnnotationConfigurationKey<Boolean> = AnnotationConfigurationKey()
        //endregion

        //region Color keys
        // A list of the available presented colors to choose from.
        @JvmField
        val AVAILABLE_COLORS: AnnotationConfigurationKey<List<Int>> = AnnotationConfigurationKey()

        // The color to use when selecting a color for a newly created annotation.
        @JvmField
        val DEFAULT_COLOR: AnnotationConfigurationKey<Int> = AnnotationConfigurationKey()

        // A list of the available presented fill colors to choose from.
        @JvmField
        val AVAILABLE_FILL_COLORS: AnnotationConfigurationKey<List<Int>> = AnnotationConfigurationKey()

        // The color to use when setting a fill color for a newly created annotation.
        @JvmField
        val DEFAULT_FILL_COLOR: AnnotationConfigurationKey<Int> = AnnotationConfigurationKey()

        // A list of the available presented outline colors to choose from.
        @JvmField
        val AVAILABLE_OUTLINE_COLORS: AnnotationConfigurationKey<List<Int>> = AnnotationConfigurationKey()

        // Controls allowing a custom color picker output.
        @JvmField
        val CUSTOM_COLOR_PICKER_ENABLED: AnnotationConfigurationKey<Boolean> = AnnotationConfigurationKey()

        // The outline color to use when selecting a color for a newly created annotation.
        @JvmField
        val DEFAULT_OUTLINE_COLOR: AnnotationConfigurationKey<Int> = AnnotationConfigurationKey()
        //endregion

        //region Measure keys
        // Scale of the annotation to be created.
        @JvmField
        val DEFAULT_SCALE: AnnotationConfigurationKey<Scale> = AnnotationConfigurationKey()

        // Precision of the annotation to be created.
        @JvmField
        val DEFAULT_MEASUREMENT_PRECISION: AnnotationConfigurationKey<MeasurementPrecision> = AnnotationConfigurationKey()
        //endregion

        //region Thickness keys
        // The min thickness value that can be controlled in the inspector.
        @JvmField
        val MIN_THICKNESS: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // The max thickness value that can be controlled in the inspector.
        @JvmField
        val MAX_THICKNESS: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // The thickness value to use when creating a new annotation.
        @JvmField
        val DEFAULT_THICKNESS: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()
        //endregion

        //region Text annotation keys
        // The min font size value that can be controlled in the inspector.
        @JvmField
        val MIN_TEXT_SIZE: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // The max font size value that can be controlled in the inspector.
        @JvmField
        val MAX_TEXT_SIZE: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // The font size value to use for text based annotation when creating a new one.
        @JvmField
        val DEFAULT_TEXT_SIZE: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // The default font to use when creating a free text annotation.
        @JvmField
        val DEFAULT_FONT: AnnotationConfigurationKey<Font> = AnnotationConfigurationKey()

        // The fonts available for selecting them
        @JvmField
        val AVAILABLE_FONTS: AnnotationConfigurationKey<List<Font>> = AnnotationConfigurationKey()
        //endregion

        //region Icon and stamp keys
        // The default icon name to use when creating a new annotation.
        @JvmField
        val DEFAULT_ICON_NAME: AnnotationConfigurationKey<String> = AnnotationConfigurationKey()

        // A list of names of icons that will be used in the inspector to select from.
        @JvmField
        val AVAILABLE_ICON_NAMES: AnnotationConfigurationKey<List<String>> = AnnotationConfigurationKey()

        // A list of [com.pspdfkit.annotations.stamps.StampPickerItem]s used to configure the available stamps.
        @JvmField
        val STAMP_PICKER_ITEMS: AnnotationConfigurationKey<List<StampPickerItem>> = AnnotationConfigurationKey()
        //endregion

        //region Border style keys
        // The min alpha level that can be used for a new annotation.
        @JvmField
        val MIN_ALPHA: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // The max alpha level that can be used for a new annotation.
        @JvmField
        val MAX_ALPHA: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // The default alpha level to use when creating a new annotation.
        @JvmField
        val DEFAULT_ALPHA: AnnotationConfigurationKey<Float> = AnnotationConfigurationKey()

        // When true, a preview opacity annotation will be drawn and the annotation will only be adding
        // when tapping on the bottom OK button.
        @JvmField
        val IS_PREVIEW_ENABLED: AnnotationConfigurationKey<Boolean> = AnnotationConfigurationKey()

        // The strategy used to configure when an annotation should be aggregated.
        @JvmField
        val AGGREGATION_STRATEGY: AnnotationConfigurationKey<AnnotationAggregationStrategy> = AnnotationConfigurationKey()

        /**
         * Preset applied to a newly created annotation. It is kept separate from
         * BORDER_STYLE_PRESETS because both are stored under distinct keys.
         */
        @JvmField
        val DEFAULT_BORDER_STYLE: AnnotationConfigurationKey<BorderStylePreset> = AnnotationConfigurationKey()

        /**
         * Presets offered for selection. Nothing here checks that DEFAULT_BORDER_STYLE is one of
         * them.
         */
        @JvmField
        val BORDER_STYLE_PRESETS: AnnotationConfigurationKey<List<BorderStylePreset>> = AnnotationConfigurationKey()
        //endregion

        //region Line ends keys
        // The default line end types for line like annotations.
        @JvmField
        val DEFAULT_LINE_ENDS: AnnotationConfigurationKey<AnnotationEditingState<LineEndType, LineEndType>> = AnnotationConfigurationKey()

        // The available line ends for line like annotations.
        @JvmField
        val AVAILABLE_LINE_ENDS: AnnotationConfigurationKey<List<LineEndType>> = AnnotationConfigurationKey()
        //endregion

        //region Audio annotation keys
        // The time limit of audio recordings that will be created.
        @JvmField
        val AUDIO_RECORDING_TIME_LIMIT: AnnotationConfigurationKey<Int> = AnnotationConfigurationKey()

        // Sample rate to use when recording audio samples
        @JvmField
        val AUDIO_RECORDING_SAMPLE_RATE: AnnotationConfigurationKey<Int> = AnnotationConfigurationKey()
        //endregion

        //region Free text annotation keys
        /**
         * When enabled an annotation created with the Free text annotation tool will
         * contain repeated text based on the current width of the text.
         * Note: This needs the [DEFAULT_OVERLAY_TEXT] configuration set to be used as the
         * annotation contents.
         */
        @JvmField
        val DEFAULT_REPEAT_OVERLAY_TEXT: AnnotationConfigurationKey<Boolean> = AnnotationConfigurationKey()

        /**
         * Text used as the contents of a free text annotation. DEFAULT_REPEAT_OVERLAY_TEXT depends
         * on it being set.
         */
        @JvmField
        val DEFAULT_OVERLAY_TEXT: AnnotationConfigurationKey<String> = AnnotationConfigurationKey()

        //endregion

        //region Resize keys
        @JvmField
        val VERTICAL_RESIZING_ENABLED: AnnotationConfigurationKey<Boolean> = AnnotationConfigurationKey()

        /**
         * Stored under its own key, so horizontal resizing is configured independently of
         * VERTICAL_RESIZING_ENABLED.
         */
        @JvmField
        val HORIZONTAL_RESIZING_ENABLED: AnnotationConfigurationKey<Boolean> = AnnotationConfigurationKey()
        //endregion
    }

    /**
     * Generic T is erased at runtime, so this unchecked cast never fails here; a value of the
     * wrong type only fails with ClassCastException where the caller uses the result as T. The
     * typed put keeps stored values matching the key's T, which is what makes this cast hold.
     */
    @Suppress("UNCHECKED_CAST")
    fun cast(obj: Any): T {
        return obj as T
    }
}
