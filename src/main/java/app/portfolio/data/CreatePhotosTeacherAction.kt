/*
 * Uploads the given assets as photos, then posts a teacher photos resource for one student, with
 * the upload result as photoIds alongside title, description, audio description id, the formatted
 * add date, visibility roles and the shared flag as the email flag.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.portfolio.data.request.CreatePhotosResourceBody
import portfolio.VisibilityLevel
import app.ui2.DateFormats
import org.threeten.bp.LocalDateTime

internal class CreatePhotosTeacherAction(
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
        val serverDate = DateFormats.serverDateFormatter.format(addDateTime)
        // The upload runs before the body is built because its result becomes photoIds; a null
        // list is uploaded as empty.
        val uploadedAssets = repository.uploadFileAssets(
            files = files.orEmpty(),
            isPhoto = true,
        )
        val body = CreatePhotosResourceBody(
            description = description,
            title = title,
            audioDescriptionId = audioDescription,
            addedDate = serverDate,
            photoIds = uploadedAssets,
            allowedUserRoles = privacyVisibility.roles,
            notifyViaEmail = shared,
        )
        // studentId is sent as its decimal string.
        repository.resourceService.createTeacherPhotosResource(
            studentId = studentId.toString(),
            body = body,
        )
    }
}
