package app.portfolio.data

import app.ui2.DateFormats
import editrequest.body.EditReflectionBody
import portfolio.VisibilityLevel

class EditReflectionTeacherAction(
    private val context: DateTimeValue,
    private val teacherOnly: Boolean,
    private val reflectionId: Int,
    private val title: String,
    private val text: String,
    private val repository: PortfolioReflectionRepository,
    private val studentId: Int
) {
    /**
     * teacherOnly limits visibility to TEACHERS; otherwise the reflection is visible to ALL, as
     * with student edits.
     */
    suspend operator fun invoke() {
        val body = EditReflectionBody(
            id = reflectionId,
            title = title,
            text = text,
            date = DateFormats.serverDateFormatter.format(context),
            roles = (if (teacherOnly) VisibilityLevel.TEACHERS else VisibilityLevel.ALL).roles,
        )
        val apiService = repository.apiManager.create<PortfolioReflectionApi>()
        // The student id scopes the route; the reflection id appears in both the path and the
        // body.
        apiService.editReflectionTeacher(studentId, reflectionId, body)
    }
}
