// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView;
import com.pspdfkit.ui.inspector.views.ZIndexInspectorView;

import java.util.List;

/** Builds the property inspector for a selected annotation and applies the values picked in it. */
public class AnnotationEditingInspectorFactory {
    /** Told of each value picked for the annotations being edited. */
    public interface OnValuePickedListener {
        void onValuePicked(List<?> annotations, String property, Object value);
    }

    private OnValuePickedListener listener;

    public void setOnValuePickedListener(OnValuePickedListener listener) {
        this.listener = listener;
    }

    private static void picked(AnnotationEditingInspectorFactory factory, Object annotations, String property, Object value) {
        if (factory.listener != null) {
            factory.listener.onValuePicked(annotations instanceof List ? (List<?>) annotations : java.util.Collections.singletonList(annotations),
                    property, value);
        }
    }

    /** A colour was picked. */
    public static void a(AnnotationEditingInspectorFactory factory, List<?> annotations, Object state,
                         PropertyInspectorView view, int color) {
        picked(factory, annotations, "color", color);
    }

    /** A slider value was picked. */
    public static void d(AnnotationEditingInspectorFactory factory, List<?> annotations, Object state,
                         SliderPickerInspectorView view, int value) {
        picked(factory, annotations, "value", value);
    }

    /** A switch was changed. */
    public static void e(AnnotationEditingInspectorFactory factory, List<?> annotations,
                         TogglePickerInspectorView view, boolean selected) {
        picked(factory, annotations, "toggle", selected);
    }

    /** The annotation was moved in the drawing order. */
    public static void g(AnnotationEditingInspectorFactory factory, Annotation annotation, ZIndexInspectorView view,
                         AnnotationZIndexMove move) {
        picked(factory, annotation, "zIndex", move);
    }

    /** A measurement precision was picked. */
    public static void j(AnnotationEditingInspectorFactory factory, Annotation annotation, MeasurementPrecision precision) {
        picked(factory, annotation, "precision", precision);
    }

    /** A measurement configuration was picked. */
    public static void n(AnnotationEditingInspectorFactory factory, Annotation annotation,
                         MeasurementValueConfiguration configuration) {
        picked(factory, annotation, "measurement", configuration);
    }

    /** A measurement configuration was edited. */
    public static void t(AnnotationEditingInspectorFactory factory, Annotation annotation,
                         MeasurementValueConfiguration configuration) {
        picked(factory, annotation, "measurement", configuration);
    }
}
