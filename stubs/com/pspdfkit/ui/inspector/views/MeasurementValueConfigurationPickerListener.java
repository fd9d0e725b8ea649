// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;

/** Told of the measurement scale and precision picked. */
public interface MeasurementValueConfigurationPickerListener {
    void onConfigurationPicked(MeasurementValueConfiguration configuration);
}
