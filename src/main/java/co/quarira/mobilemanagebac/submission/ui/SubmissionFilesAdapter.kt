/*
 * Shows submission files in a RecyclerView, each row with its name, type icon, upload state and an
 * optional Turnitin score. Callers fill the public files list directly. Taps on a row or on its
 * more icon go to the FileActionListener given at construction.
 */
package co.quarira.mobilemanagebac.submission.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.SubmissionFileItemBinding
import co.quarira.mobilemanagebac.R
import app.ui2.DateFormats
import app.submission.files.SubmissionFile

class SubmissionFilesAdapter(
    val listener: FileActionListener,
) : RecyclerView.Adapter<SubmissionFilesAdapter.FileViewHolder>() {

    /**
     * This is a plain mutable list, so the adapter gets no change callbacks from it. Code that
     * edits it must call the adapter's notify methods itself.
     */
    val files = ArrayList<SubmissionFile>()

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FileViewHolder(
        SubmissionFileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        holder.binding.apply {
            val context = root.context
            root.setOnClickListener { listener.onFileClick(file) }
            ivMore.setOnClickListener { listener.onFileMoreClick(file) }
            tvFileName.text = file.fileName
            // A selected file is shown as still uploading, with a visible progress indicator and a
            // pending label. Otherwise the label combines the date and time formatted from
            // uploadDateTime.
            if (file.selected) {
                piUploadProgress.visibility = View.VISIBLE
                tvFileUploadTime.text = context.getString(R.string.upload_pending)
                tvFileUploadTime.setTextColor(context.getColor(R.color.moss_500))
            } else {
                piUploadProgress.visibility = View.GONE
                tvFileUploadTime.text = context.getString(
                    R.string.uploaded_at_s,
                    DateFormats.uiDateFormatter.format(file.uploadDateTime),
                    DateFormats.uiTimeFormatter.format(file.uploadDateTime)
                )
                tvFileUploadTime.setTextColor(context.getColor(R.color.grey_600))
            }
            val score = file.turnitin?.score
            tvTurnitinScore.text = score
            file.fileImage?.let { ivFileType.setImageResource(it) }
            // The score, its title and the divider are shown or hidden together. The only test is
            // whether a Turnitin score exists.
            val hasTurnitin = score != null
            tvTurnitinScore.visibility =
                if (hasTurnitin) View.VISIBLE else View.GONE
            tvTurnitinTitle.visibility =
                if (hasTurnitin) View.VISIBLE else View.GONE
            divider.visibility =
                if (hasTurnitin) View.VISIBLE else View.GONE
        }
    }

    class FileViewHolder(val binding: SubmissionFileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    /**
     * Receives the file bound to the row for both a whole-row tap and a more-icon tap.
     */
    interface FileActionListener {
        fun onFileClick(file: SubmissionFile)

        fun onFileMoreClick(file: SubmissionFile)
    }
}
