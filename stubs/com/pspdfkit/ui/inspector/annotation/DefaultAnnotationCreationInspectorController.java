// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.annotation;

import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView;

/** Builds the property inspector for annotation creation; keeps the measurement settings picked. */
public class DefaultAnnotationCreationInspectorController {
    private MeasurementValueConfiguration configuration;

    public MeasurementValueConfiguration getMeasurementValueConfiguration() {
        return configuration;
    }

    /** The precision was picked for a configuration. */
    public static void d(DefaultAnnotationCreationInspectorController controller, MeasurementValueConfiguration configuration,
                         MeasurementPrecision precision) {
        controller.configuration = new MeasurementValueConfiguration(configuration.getName(), configuration.getScale(), precision);
    }

    /** The configuration was renamed. */
    public static void g(DefaultAnnotationCreationInspectorController controller, MeasurementValueConfiguration configuration,
                         String name) {
        controller.configuration = new MeasurementValueConfiguration(name, configuration.getScale(), configuration.getPrecision());
    }

    /** The precision was picked for the document's current configuration. */
    public static void c(DefaultAnnotationCreationInspectorController controller, InternalPdfDocument document,
                         MeasurementPrecision precision) {
        MeasurementValueConfiguration current = controller.configuration;
        controller.configuration = new MeasurementValueConfiguration(current == null ? null : current.getName(),
                current == null ? null : current.getScale(), precision);
    }

    /** The scale was picked for a configuration. */
    public static void f(DefaultAnnotationCreationInspectorController controller, MeasurementValueConfiguration configuration,
                         PrecisionPickerInspectorView precisionView, Scale scale) {
        controller.configuration = new MeasurementValueConfiguration(configuration.getName(), scale, configuration.getPrecision());
    }
}
