// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/** Makes the inspector views that set the defaults of a new annotation; the stand-in keeps the picks. */
public class AnnotationCreationInspectorFactory {
    private MeasurementValueConfiguration measurementConfiguration;
    private BorderStylePreset borderStylePreset;
    private int color;
    private int value;

    public MeasurementValueConfiguration getMeasurementConfiguration() {
        return measurementConfiguration;
    }

    /** A measurement scale and precision was picked. */
    public static void applyMeasurementConfiguration(AnnotationCreationInspectorFactory factory, MeasurementValueConfiguration configuration) {
        factory.measurementConfiguration = configuration;
    }

    /** A colour was picked for the tool. */
    public static void i(AnnotationCreationInspectorFactory factory, AnnotationTool tool, AnnotationToolVariant variant, PropertyInspectorView view, int color) {
        factory.color = color;
    }

    /** A value (thickness, size, opacity) was picked for the tool. */
    public static void j(AnnotationCreationInspectorFactory factory, AnnotationTool tool, AnnotationToolVariant variant, SliderPickerInspectorView view, int value) {
        factory.value = value;
    }

    /** A border style was picked for the tool. */
    public static void n(AnnotationCreationInspectorFactory factory, AnnotationTool tool, AnnotationToolVariant variant, BorderStylePickerInspectorView view, BorderStylePreset preset) {
        factory.borderStylePreset = preset;
    }
}
