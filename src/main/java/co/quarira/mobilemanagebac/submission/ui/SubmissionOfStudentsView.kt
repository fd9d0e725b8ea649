/*
 * A compound view that lists student submissions, together with status tags and an optional
 * opening-date notice. The constructor inflates its own layout and sets up the recycler with an
 * inset divider and a StudentSubmissionAdapter that is built around this view. Callers fill the
 * view through setLabels, setOpeningDate and setSubmissionList, and register click handling with
 * setClickListener.
 */
package co.quarira.mobilemanagebac.submission.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.databinding.SubmissionOfStudentsViewBinding
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import submission.ui.StudentSubmissionAdapter
import app.ui.base.InsetListDividerDecoration
import app.util.extension.setupRecyclerView
import extensions.dpToPx
import app.util.extension.setVisible
import org.threeten.bp.ZonedDateTime
import timeformat.formatTime
import app.ui2.DateFormats.uiDateFormatter

class SubmissionOfStudentsView : ConstraintLayout {
    private val binding by viewBinding(SubmissionOfStudentsViewBinding::bind)
    internal var clickListener: ClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout has to be inflated first, because the binding looks up these children when it
        // is first accessed.
        inflate(context, R.layout.submission_of_students_view, this)
        with(binding.recyclerView) {
            setupRecyclerView()
            // Dividers are inset by 48 dp, converted to pixels for the current screen density.
            addItemDecoration(InsetListDividerDecoration(dpToPx(48)))
            adapter = StudentSubmissionAdapter(SubmissionOfStudentsClickBridge(this@SubmissionOfStudentsView))
        }
    }

    interface ClickListener {
        fun onSubmissionClick(submission: StudentSubmission)
    }

    fun setClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    fun setLabels(labels: List<LabelItemEntity>) {
        binding.tagView.setTags(labels)
    }

    fun setOpeningDate(openingDate: ZonedDateTime?) {
        // A null date hides the panel and leaves its last text as it was.
        binding.openingDate.root.setVisible(openingDate != null)
        openingDate?.let {
            binding.openingDate.tvOpeningDescription.text = context.run {
                getString(
                    R.string.submission_opening_description_teacher,
                    uiDateFormatter.format(it),
                    it.formatTime(this),
                )
            }
        }
    }

    fun setSubmissionList(submissionOfStudentsList: List<StudentSubmission>) {
        // The safe cast means nothing happens if the adapter is not a StudentSubmissionAdapter.
        // Otherwise the data is replaced wholesale and fully redrawn.
        val adapter = binding.recyclerView.adapter as? StudentSubmissionAdapter
        adapter?.run {
            data.run {
                clear()
                addAll(submissionOfStudentsList)
            }
            notifyDataSetChanged()
        }
    }
}
