package app.portfolio.data

import co.quarira.mobilemanagebac.portfolio.data.request.CreateNoteResourceBody
import app.ui2.DateFormats
import portfolio.VisibilityLevel
import x40.g_2

internal class CreateNoteTeacherAction(
    private val date: g_2,
    private val name: String,
    private val description: String,
    private val studentId: String,
    private val visibility: VisibilityLevel,
    private val addToLearningJourney: Boolean,
    private val repository: PortfolioResourceRepository,
    private val resourceId: Int,
) {
    /**
     * Date is converted with the shared server formatter before sending, so publishDate matches
     * what the server parses; visibility goes over as its roles.
     */
    suspend fun execute() {
        val serverDate = DateFormats.serverDateFormatter.format(date)
        val body = CreateNoteResourceBody(
            name = name,
            description = description,
            studentId = studentId,
            visibility = visibility.roles,
            addToLearningJourney = addToLearningJourney,
            publishDate = serverDate,
        )
        repository.resourceService.createTeacherNoteResource(
            path = resourceId.toString(),
            body = body,
        )
    }
}
