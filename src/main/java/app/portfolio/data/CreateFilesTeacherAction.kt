/*
 * Formats the add date, uploads the given assets as non-photo files and posts a teacher files
 * resource for one student, carrying title, description, audio description id, visibility roles
 * and the shared flag as the email flag. The upload must finish before the body is built because
 * its result fills assetIds.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.portfolio.data.request.CreateFilesResourceBody
import portfolio.VisibilityLevel
import app.ui2.DateFormats
import org.threeten.bp.LocalDateTime

internal class CreateFilesTeacherAction(
    private val studentId: Int,
    private val repository: PortfolioResourceRepository,
    private val privacyVisibility: VisibilityLevel,
    private val description: String,
    private val title: String,
    private val audioDescription: String?,
    private val files: List<FileAsset>?,
    private val fileLinks: List<String>?,
    private val addDateTime: LocalDateTime,
    private val shared: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The date goes to the server as text in the shared server format, not as a LocalDateTime.
        val serverDate = DateFormats.serverDateFormatter.format(addDateTime)
        // A null files list is passed as empty through orEmpty, so the upload call always gets a
        // list.
        val uploadedAssets = repository.uploadFileAssets(
            files = files.orEmpty(),
            isPhoto = false,
        )
        val body = CreateFilesResourceBody(
            description = description,
            title = title,
            audioDescriptionId = audioDescription,
            addedDate = serverDate,
            assetIds = uploadedAssets,
            allowedUserRoles = privacyVisibility.roles,
            notifyViaEmail = shared,
        )
        // The teacher endpoint takes the student id as a string path segment; for example 42
        // becomes "42".
        repository.resourceService.createTeacherFilesResource(
            studentId = studentId.toString(),
            body = body,
        )
    }
}
