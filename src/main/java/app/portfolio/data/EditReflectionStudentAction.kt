package app.portfolio.data

import app.ui2.DateFormats
import editrequest.body.EditReflectionBody
import portfolio.VisibilityLevel

/**
 * Student edits always send ALL roles, so a student cannot narrow a reflection's visibility.
 */
class EditReflectionStudentAction(
    private val context: DateTimeValue,
    private val reflectionId: Int,
    private val title: String,
    private val text: String,
    private val repository: PortfolioReflectionRepository
) {
    suspend operator fun invoke() {
        val body = EditReflectionBody(
            reflectionId,
            title,
            text,
            DateFormats.serverDateFormatter.format(context),
            roles = VisibilityLevel.ALL.roles
        )
        val apiService = repository.apiManager.create<PortfolioReflectionApi>()
        apiService.editReflectionStudent(reflectionId, body)
    }
}
