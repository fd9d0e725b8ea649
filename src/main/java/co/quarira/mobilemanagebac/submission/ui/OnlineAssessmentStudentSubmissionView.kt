package co.quarira.mobilemanagebac.submission.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.OnlineAssessmentStudentSubmissionViewBinding

class OnlineAssessmentStudentSubmissionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val binding by viewBinding(OnlineAssessmentStudentSubmissionViewBinding::bind)

    private var clickListener: MoreClickListener? = null

    init {
        // The layout is inflated into this view before the binding is first read, so binding the
        // children needs this step to run first.
        inflate(context, R.layout.online_assessment_student_submission_view, this)
        binding.ivMore.setOnClickListener {
            clickListener?.onMoreClick()
        }
    }

    fun setContent(date: String?, isEditButtonAvailable: Boolean) {
        // A null date is passed to Html.fromHtml as an empty string; the text is parsed as HTML, so markup
        // in the date string is rendered rather than shown literally.
        binding.tvSubmissionUploadTime.text = Html.fromHtml(date.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        binding.ivMore.isVisible = isEditButtonAvailable
    }

    /**
     * This stores a MoreClickListener; it sits beside the View click listener as an overload, not
     * a replacement.
     */
    fun setOnClickListener(listener: MoreClickListener) {
        clickListener = listener
    }

    interface MoreClickListener {
        fun onMoreClick()
    }
}
