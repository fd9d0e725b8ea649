// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.measurements;

import android.content.DialogInterface;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener;

/** The dialog for editing a measurement scale. */
public class MeasurementValueConfigurationEditorImpl {
    /** The dialog's confirm button: hands the configuration to the listener and closes the dialog. */
    public static void c(MeasurementValueConfigurationPickerListener listener, MeasurementValueConfiguration configuration,
                         DialogInterface dialog, int which) {
        listener.onConfigurationPicked(configuration);
        dialog.dismiss();
    }
}
