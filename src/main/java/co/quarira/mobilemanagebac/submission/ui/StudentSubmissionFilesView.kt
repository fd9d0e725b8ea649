/*
 * Displays a student's submission files together with add and submit controls, a locked notice and
 * an opening-date banner. Row clicks from SubmissionFilesAdapter and taps on the add icon or the
 * submit button are passed to actionListener, which is read at tap time. setSubmissionState picks
 * which control to show from the adapter's current item count, so it matches the list only when
 * called after setCourseworkSubmissionList. Once the view is detached the adapter field is
 * cleared. After that, list updates do nothing and setSubmissionState treats the list as empty.
 */
package co.quarira.mobilemanagebac.submission.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.submission.files.SubmissionFile
import app.ui.base.InsetListDividerDecoration
import app.ui2.DateFormats
import extensions.dpToPx
import app.util.extension.setVisible
import app.util.extension.setupRecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.StudentSubmissionFilesViewBinding
import org.threeten.bp.LocalDateTime
import timeformat.TimeFormatting

class StudentSubmissionFilesView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    private val binding by viewBinding(StudentSubmissionFilesViewBinding::bind)

    internal var actionListener: FilesActionListener? = null
    private var filesAdapter: SubmissionFilesAdapter? = null

    init {
        inflate(this.context, R.layout.student_submission_files_view, this)
        filesAdapter = SubmissionFilesAdapter(
            object : SubmissionFilesAdapter.FileActionListener {
                override fun onFileClick(file: SubmissionFile) {
                    actionListener?.onFileClick(file)
                }

                override fun onFileMoreClick(file: SubmissionFile) {
                    actionListener?.onFileMenuClick(file)
                }
            }
        )
        binding.recyclerView.setupRecyclerView()
        binding.recyclerView.addItemDecoration(InsetListDividerDecoration(58.dpToPx()))
        binding.recyclerView.adapter = filesAdapter
        // The add icon and the submit button both call onAddClick.
        binding.ivAdd.setOnClickListener { actionListener?.onAddClick() }
        binding.btnSubmit.setOnClickListener {
            actionListener?.onAddClick()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        filesAdapter = null
    }

    fun setActionDisabled(disabled: Boolean) {
        binding.ivAdd.isEnabled = !disabled
        binding.ivAdd.isClickable = !disabled
        binding.btnSubmit.isEnabled = !disabled
        binding.btnSubmit.isClickable = !disabled
    }

    fun setActionVisibility(isVisible: Boolean) {
        binding.ivAdd.setVisible(isVisible)
        binding.btnSubmit.setVisible(isVisible)
    }

    fun setSubmissionState(isLocked: Boolean, openingDate: LocalDateTime?) {
        // A missing adapter counts as empty. When unlocked, 0 files shows only the submit button
        // and 3 files shows only the add icon. When locked, both are hidden.
        val adapterIsEmpty = (filesAdapter?.itemCount ?: 0) == 0
        // The add icon shows once files exist, the submit button while the list is empty
        binding.ivAdd.setVisible(!isLocked && !adapterIsEmpty)
        binding.btnSubmit.setVisible(!isLocked && adapterIsEmpty)
        // The locked notice needs a lock plus either no opening date or one still ahead of the
        // device clock. A lock whose opening date has already passed shows nothing.
        binding.tvLocked.setVisible(isLocked && (openingDate == null || openingDate.isAfter(LocalDateTime.now())))
    }

    fun setCourseworkSubmissionList(data: List<SubmissionFile>) {
        // Replaces the whole list and redraws every row.
        filesAdapter?.apply {
            files.clear()
            files.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun setOnClickListener(listener: FilesActionListener) {
        actionListener = listener
    }

    fun setOpeningDate(value: LocalDateTime?) {
        // A null date hides the banner and leaves its old text in place. Otherwise the description
        // combines the UI-formatted date and the formatted time.
        binding.openingDate.root.setVisible(value != null)
        value?.let {
            binding.openingDate.tvOpeningDescription.text = context.getString(
                R.string.submission_opening_description_student,
                DateFormats.uiDateFormatter.format(value),
                TimeFormatting.formatTime(value, context),
            )
        }
    }

    interface FilesActionListener {
        fun onAddClick()
        fun onFileClick(file: SubmissionFile)
        fun onFileMenuClick(file: SubmissionFile)
    }
}
