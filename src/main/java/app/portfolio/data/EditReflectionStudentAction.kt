/*
 * Sends a student's edit of a reflection. invoke packs the id, text, title and server-formatted
 * added date into an edit body whose visibility is always all roles, then sends it to the student
 * reflection endpoint.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.ui2.DateFormats
import editrequest.body.EditReflectionBody
import portfolio.VisibilityLevel

class EditReflectionStudentAction(
    private val addedDate: LocalDateTime,
    private val id: Int,
    private val description: String,
    private val title: String,
    private val reflectionRepository: PortfolioReflectionRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The id goes into both the body and the request path of editReflectionStudent.
        val body = EditReflectionBody(
            id,
            description,
            title,
            DateFormats.serverDateFormatter.format(addedDate),
            allowedUserRoles = VisibilityLevel.ALL.roles
        )
        val apiService = reflectionRepository.apiManager.createService(PortfolioReflectionApi::class.java)
        apiService.editReflectionStudent(id, body)
    }
}
