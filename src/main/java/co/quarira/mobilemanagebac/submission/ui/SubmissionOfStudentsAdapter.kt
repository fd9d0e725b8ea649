/*
 * Lists an online assessment's students in a RecyclerView, with labels, a photo or letter avatar,
 * and the submission time. The caller fills the public submissions list. The more icon reports the
 * row's whole submission to the OnSubmissionClickListener.
 */
package co.quarira.mobilemanagebac.submission.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.OnlineAssessmentStudentWithSubmissionStatusItemBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission
import app.ui2.DateFormats
import app.ui2.ShapeDrawables
import extensions.dpToPx
import app.util.extension.getInitials
import app.util.extension.loadImage
import extensions.showPlaceholder
import coil.transform.CircleCropTransformation

class SubmissionOfStudentsAdapter(val listener: OnSubmissionClickListener) :
    RecyclerView.Adapter<SubmissionOfStudentsAdapter.StudentSubmissionViewHolder>() {

    val submissions = ArrayList<OnlineAssessmentStudentSubmission>()

    override fun getItemCount(): Int = submissions.size

    override fun onBindViewHolder(holder: StudentSubmissionViewHolder, position: Int) {
        val submission = submissions[position]
        holder.binding.run {
            tagView.setTags(submission.labels)

            tvStudentName.text = submission.student?.fullName

            // Falls back to a letter avatar built from the student's initials
            ivStudentPhoto.loadImage(
                url = submission.student?.photoUrl,
                transformation = listOf(CircleCropTransformation()),
                placeholderDrawable = ShapeDrawables.createLetterAvatar(
                    root.context,
                    getInitials(submission.student?.fullName),
                    avatarColor = R.color.black_1_40
                )
            )

            // A row with neither a creation time nor any assets hides the time-and-more row. For
            // example, a null createdAt with an empty asset list hides it. A null createdAt with
            // one asset still shows it, with only the more icon filled in.
            if (submission.createdAt == null && submission.assets.isNullOrEmpty()) {
                llCreateAtMore.visibility = View.GONE
                tvStudentName.showPlaceholder(horizontalPadding = holder.paddingPx)
            } else {
                llCreateAtMore.visibility = View.VISIBLE

                // The time text is set only when createdAt exists. It joins the formatted date and
                // time into one string resource.
                submission.createdAt?.let {
                    tvCreatedAt.text =
                        root.context.getString(
                            R.string._s_at_s,
                            DateFormats.uiDateFormatter.format(it),
                            DateFormats.uiTimeFormatter.format(it)
                        )
                }

                // The more icon is visible only when the submission has at least one asset.
                if (submission.assets.isNullOrEmpty()) {
                    ivMore.visibility = View.GONE
                } else {
                    ivMore.visibility = View.VISIBLE
                }

                // The click listener is attached in this branch whatever the icon's visibility. It
                // passes the full submission, not only its assets.
                ivMore.setOnClickListener {
                    listener.onItemClick(submission)
                }

                tvStudentName.showPlaceholder(horizontalPadding = holder.paddingPx)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StudentSubmissionViewHolder(
            OnlineAssessmentStudentWithSubmissionStatusItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * This is a fun interface, so callers can pass a lambda instead of an object.
     */
    fun interface OnSubmissionClickListener {
        fun onItemClick(submission: OnlineAssessmentStudentSubmission)
    }

    /**
     * Each holder converts 8 dp to pixels once when it is created. The binding code passes that
     * value as the name placeholder's horizontal padding.
     */
    inner class StudentSubmissionViewHolder(val binding: OnlineAssessmentStudentWithSubmissionStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val paddingPx = 8.dpToPx()
    }
}
