package submission.mapping

import files.FileTypeManager
import app.submission.files.SubmissionFile
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.submission.data.api.response.SubmissionFileResponse
import co.quarira.mobilemanagebac.submission.data.models.Turnitin

class SubmissionFileMapper(val scoreParser: FileTypeManager) {
    fun toSubmissionFile(
        response: SubmissionFileResponse?,
        dateTimeParser: TimeZoneParser
    ): SubmissionFile? {
        if (response == null) return null
        // A file without an id, gid or url yields null. The Turnitin score and upload time are
        // evaluated first, so they are still computed for rejected files. A missing filename gives
        // an empty name and no file icon.
        return SubmissionFile(
            turnitin = Turnitin(response.turnitinResponse?.score),
            uploadDateTime = dateTimeParser.parseDateTime(response.uploadedAt),
            actions = response.actions,
            id = response.id ?: return null,
            gid = response.gid ?: return null,
            url = response.url ?: return null,
            fileName = response.filename.orEmpty(),
            fileImage = response.filename?.let { scoreParser.getFileType(it).icon }
        )
    }
}
