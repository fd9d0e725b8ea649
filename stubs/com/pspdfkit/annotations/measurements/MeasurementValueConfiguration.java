// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations.measurements;

/** A named scale and precision that measurement annotations use. */
public class MeasurementValueConfiguration {
    private final String name;
    private final Scale scale;
    private final MeasurementPrecision precision;

    public MeasurementValueConfiguration(String name, Scale scale, MeasurementPrecision precision) {
        this.name = name;
        this.scale = scale;
        this.precision = precision;
    }

    public String getName() {
        return name;
    }

    public Scale getScale() {
        return scale;
    }

    public MeasurementPrecision getPrecision() {
        return precision;
    }
}
