/*
 * Dispatches a click by id after casting the two untyped values: 0 sends a student submission to
 * the adapter's listener, 1 sends an action item to the holder's listener, and any other id passes
 * a unit's url to a callback.
 */
package submission.ui

import android.view.View
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission
import co.quarira.mobilemanagebac.submission.ui.SubmissionOfStudentsAdapter
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import upcoming.UpcomingViewHolder

class ActionClickListener(val id:Int, val value1:Any, val value2:Any) : View.OnClickListener {
	override fun onClick(view: View?) {
		// A value of the wrong type for the id throws ClassCastException at click time, and a null
		// url skips the callback.
		if (id == 0) {
			(value1 as SubmissionOfStudentsAdapter).listener.onItemClick(value2 as OnlineAssessmentStudentSubmission)
		} else if (id == 1){
			(value1 as UpcomingViewHolder.ItemClickListener).onActionItemClick(value2 as ActionItemResponse)
		} else {
			(value2 as Function1<String, Unit>).invoke((value1 as UnitEntity).url ?: return)
		}
	}
}
