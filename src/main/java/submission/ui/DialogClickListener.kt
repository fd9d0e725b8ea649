/*
 * Listens for dialog buttons and branches on id: 0 deletes the given SubmissionFile through the
 * fragment's view model, and any other id hands the cast values, the dialog and the pressed button
 * to MeasurementValueConfigurationEditorImpl.c.
 */
package submission.ui

import android.content.DialogInterface
import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.measurements.MeasurementValueConfigurationEditorImpl
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener

class DialogClickListener(val id:Int, val value1: Any, val value2: Any) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		if (id == 0) {
			(value1 as SubmissionFragment).viewModel.deleteAction(value2 as SubmissionFile)
			// Returning here keeps the delete case from falling through to the second call.
			return
		}
		MeasurementValueConfigurationEditorImpl.c(
			value1 as MeasurementValueConfigurationPickerListener,
			value2 as MeasurementValueConfiguration,
			dialog,
			which
		)
	}
}
