/*
 * Binds each StudentSubmission in data to a row that shows the name, avatar, labels, lock,
 * annotation icon and any extended due date. It then sizes the text's end margin to fit the icons
 * shown. The adapter sends no change notifications itself, so whoever fills data must notify it.
 */
package submission.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StudentWithSubmissionStatusItemBinding
import coil.transform.CircleCropTransformation
import app.ui2.DateFormats
import app.ui2.ResultCallback
import app.ui2.ShapeDrawables
import extensions.dpToPx
import app.util.extension.getInitials
import app.util.extension.loadImage
import app.util.extension.setMargins
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission

/**
 * Lists students with lock, annotation and due-date extension status. Row clicks go through
 * to [listener].
 */
class StudentSubmissionAdapter(val listener: ResultCallback<StudentSubmission>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val data = ArrayList<StudentSubmission>()
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		SubmissionViewHolder(
			StudentWithSubmissionStatusItemBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
		)

	override fun getItemCount(): Int = data.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		with(holder as SubmissionViewHolder) {
			val item = data[position]
			// The lambda captures this row's item, so the holder reports the item it was last
			// bound to.
			binding.layout.setOnClickListener { listener.onResult(item) }

			binding.ivAnnotationStatus.setVisible(
				!item.annotationStatus.isNullOrEmpty())

			// Visibility is first set from whether the status is non-empty and is narrowed here:
			// an unrecognised status maps to null and hides the icon.
			if (!item.annotationStatus.isNullOrEmpty()){
				val icon = when(item.annotationStatus){
					"pending"    -> R.drawable.ic_annotation_empty
					"started"   -> R.drawable.ic_annotation_started
					"completed"   -> R.drawable.ic_annotation_completed
					else -> null
				}
				binding.ivAnnotationStatus.setVisible(icon != null)
				icon?.let{
					binding.ivAnnotationStatus.setImageResource(it)
				}
			}

			binding.ivLock.isVisible = item.locked
			binding.tagView.setTags(item.labels)
			binding.tvStudentName.text = item.student?.fullName
			// The photo URL is loaded with a circle crop, alongside a letter avatar built from the
			// student's initials.
			binding.ivStudentPhoto.loadImage(
				item.student?.photoUrl,
				listOf(CircleCropTransformation()),
				ShapeDrawables.createLetterAvatar(
					binding.root.context,
					getInitials(item.student?.fullName),
					avatarColor = R.color.black_1_40
				)
			)

			// The text is set only while an extension exists; otherwise the view is hidden and
			// keeps its old text.
			binding.tvDueDate.setVisible(item.dueDateExtension != null)
			if (item.dueDateExtension != null) {
				with(binding.tvDueDate) {
					text = binding.root.context.getString(
						R.string.due_date_at_s,
						DateFormats.uiDateFormatter.format(item.dueDateExtension),
						DateFormats.uiTimeFormatter.format(item.dueDateExtension)
					)
				}
			}

			// End margin grows with each icon shown on the right
			var margin = tagMargin
			// For a locked row with an annotation icon the end margin is 8 + 28 + 24 = 60 dp, and
			// for a row that is only locked it is 36 dp.
			if (binding.ivLock.isVisible) margin += lockIconMargin
			if (binding.ivAnnotationStatus.isVisible) margin += containerMargin

			binding.tvStudentName.setMargins(end = margin)
			binding.tvDueDate.setMargins(end = margin)
		}
	}

	inner class SubmissionViewHolder(val binding: StudentWithSubmissionStatusItemBinding) :
		RecyclerView.ViewHolder(binding.root) {
		/**
		 * These margins are converted to pixels once per holder and read by onBindViewHolder
		 * through the with(holder) scope.
		 */
		val containerMargin = 24.dpToPx()
		val lockIconMargin = 28.dpToPx()
		val tagMargin = 8.dpToPx()
	}
}
