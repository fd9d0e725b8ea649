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
        // A file without an id, gid or url yields null. The Turnitin score and uploadedAt are
        // evaluated first, so they are still computed for rejected files. A missing filename gives
        // an empty name and a null type.
        return SubmissionFile(
            turnitin = Turnitin(response.turnitinResponse?.score),
            uploadedAt = dateTimeParser.parseDateTime(response.uploadedAt),
            actions = response.actions,
            id = response.id ?: return null,
            slug = response.gid ?: return null,
            url = response.url ?: return null,
            name = response.filename.orEmpty(),
            type = response.filename?.let { scoreParser.findByName(it).value }
        )
    }
}
