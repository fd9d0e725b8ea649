/*
 * Sends a teacher's edit of a given student's reflection. invoke builds an edit body with the
 * added date formatted for the server and visibility roles picked from send2Student. It then sends
 * that body to the teacher endpoint, which addresses the reflection by student id and reflection
 * id together.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.ui2.DateFormats
import editrequest.body.EditReflectionBody
import portfolio.VisibilityLevel

class EditReflectionTeacherAction(
    private val addedDate: LocalDateTime,
    private val send2Student: Boolean,
    private val id: Int,
    private val description: String,
    private val title: String,
    private val reflectionRepository: PortfolioReflectionRepository,
    private val studentId: Int
) : suspend () -> Unit {
    /**
     * send2Student limits visibility to TEACHERS; otherwise the reflection is visible to ALL, as
     * with student edits.
     */
    override suspend operator fun invoke() {
        val body = EditReflectionBody(
            id = id,
            title = title,
            description = description,
            addedDate = DateFormats.serverDateFormatter.format(addedDate),
            allowedUserRoles = (if (send2Student) VisibilityLevel.TEACHERS else VisibilityLevel.ALL).roles,
        )
        val apiService = reflectionRepository.apiManager.createService(PortfolioReflectionApi::class.java)
        // studentId appears only in the path; the body carries only the reflection id.
        apiService.editReflectionTeacher(studentId, id, body)
    }
}
