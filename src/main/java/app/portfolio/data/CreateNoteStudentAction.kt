package app.portfolio.data

import app.ui2.DateFormats
import co.quarira.mobilemanagebac.portfolio.data.request.CreateNoteResourceBody
import x40.g_2

internal class CreateNoteStudentAction(
    private val date: g_2,
    private val name: String,
    private val description: String,
    private val studentId: String,
    private val repository: PortfolioResourceRepository,
) {
    /**
     * Student notes send no visibility and no learning-journey flag (both null); only the teacher
     * path sets them.
     */
    suspend fun execute() {
        val serverDate = DateFormats.serverDateFormatter.format(date)
        val body = CreateNoteResourceBody(
            name = name,
            description = description,
            studentId = studentId,
            publishDate = serverDate,
            visibility = null,
            addToLearningJourney = null,
        )
        repository.resourceService.createStudentNoteResource(body)
    }
}
