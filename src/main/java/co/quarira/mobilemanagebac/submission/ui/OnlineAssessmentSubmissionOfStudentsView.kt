/*
 * Shows an optional opening-date banner above a list of students' online assessment submissions
 * and passes row clicks on to a listener. The init block inflates the layout, sets up the
 * RecyclerView and installs an adapter. That adapter's callback reads clickListener only at click
 * time, so a listener set later through either setter still gets clicks. Each call to setData
 * refreshes the banner and replaces the adapter's whole list.
 */
package co.quarira.mobilemanagebac.submission.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.base.InsetListDividerDecoration
import extensions.dpToPx
import app.util.extension.setupRecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.OnlineAssessmentSubmissionOfStudentsViewBinding
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission

class OnlineAssessmentSubmissionOfStudentsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding by viewBinding(OnlineAssessmentSubmissionOfStudentsViewBinding::bind)

    /**
     * Gives the property setter a different JVM name so it does not clash with setClickListener
     * below, which would otherwise have the same JVM signature.
     */
    @set:JvmName("assignClickListener")
    var clickListener: SubmissionClickListener? = null

    init {
        inflate(context, R.layout.online_assessment_submission_of_students_view, this)

        binding.recyclerView.setupRecyclerView()
        binding.recyclerView.addItemDecoration(InsetListDividerDecoration(48.dpToPx()))
        binding.recyclerView.adapter = SubmissionOfStudentsAdapter { submission ->
            clickListener?.onSubmissionClick(submission)
        }
    }

    fun setData(openingDate: String?, submissionOfStudentsList: List<OnlineAssessmentStudentSubmission>) {
        // A null, empty or blank date hides the whole banner. Otherwise the raw string becomes the
        // title and the description line stays hidden.
        if (!openingDate.isNullOrBlank()) {
            binding.openingDate.tvOpeningTitle.text = openingDate
            binding.openingDate.tvOpeningDescription.isVisible = false
            binding.openingDate.root.isVisible = true
        } else {
            binding.openingDate.root.isVisible = false
        }

        (binding.recyclerView.adapter as? SubmissionOfStudentsAdapter)?.apply {
            submissions.clear()
            submissions.addAll(submissionOfStudentsList)
            notifyDataSetChanged()
        }
    }

    fun setClickListener(listener: SubmissionClickListener) {
        clickListener = listener
    }

    interface SubmissionClickListener {
        fun onSubmissionClick(file: OnlineAssessmentStudentSubmission)
    }
}
