/*
 * Posts a note resource for a given student: the created date is formatted for the server, and the
 * note fields, visibility roles and email flag go into one request body.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.portfolio.data.request.CreateNoteResourceBody
import app.ui2.DateFormats
import portfolio.VisibilityLevel
import org.threeten.bp.LocalDateTime

internal class CreateNoteTeacherAction(
    private val createdDate: LocalDateTime,
    private val body: String,
    private val imageData: String?,
    private val gradients: String,
    private val visibilityLevel: VisibilityLevel,
    private val notifyViaEmail: Boolean,
    private val portfolioResourceRepository: PortfolioResourceRepository,
    private val studentId: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val serverDate = DateFormats.serverDateFormatter.format(createdDate)
        // A local val is not in scope inside its own initializer, so body = body passes the
        // constructor text, not the request object.
        val body = CreateNoteResourceBody(
            body = body,
            audioDescriptionId = imageData,
            addedDate = serverDate,
            presetId = gradients,
            allowedUserRoles = visibilityLevel.roles,
            notifyViaEmail = notifyViaEmail,
        )
        portfolioResourceRepository.resourceService.createTeacherNoteResource(
            studentId = studentId.toString(),
            body = body,
        )
    }
}
