/*
 * Navigates to the coursework submission destination for the clicked student. The bundle carries
 * the list id, student id, event name and opening date.
 */
package app.eventscreen.inject

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import co.quarira.mobilemanagebac.submission.data.models.SubmissionList
import co.quarira.mobilemanagebac.submission.ui.SubmissionOfStudentsView

/**
 * Opens the coursework submission of the clicked student.
 */
class SubmissionOfStudentsClickListener(
    private val fragment: EventOverviewFragment,
    private val list: SubmissionList,
    private val eventName: String?
) : SubmissionOfStudentsView.ClickListener {
    override fun onSubmissionClick(item: StudentSubmission) {

        // A student without an id, or a null event name, still puts its key into the bundle with a
        // null value. Passing null navOptions uses the destination's default options.
        fragment.findNavController()
            .navigate(
                resId = R.id.navigation_coursework_submission,
                args = bundleOf(
                    "dropbox_id" to list.id,
                    "student_id" to item.student?.id,
                    "event_name" to eventName,
                    "KEY_OPENING_DATE" to list.openingDate
                ),
                navOptions = null
            )
    }
}
