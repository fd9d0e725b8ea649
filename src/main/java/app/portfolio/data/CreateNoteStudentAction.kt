/*
 * Builds a note from body text, an optional imageData string and a preset value, stamps it with
 * the formatted date and posts it as the student's own note resource.
 */
package app.portfolio.data

import app.ui2.DateFormats
import co.quarira.mobilemanagebac.portfolio.data.request.CreateNoteResourceBody
import org.threeten.bp.LocalDateTime

internal class CreateNoteStudentAction(
    private val date: LocalDateTime,
    private val body: String,
    private val imageData: String?,
    private val gradients: String,
    private val repository: PortfolioResourceRepository,
) : suspend () -> Unit {
    /**
     * Student notes send no visibility and no email flag (both null); only the teacher path sets
     * them.
     */
    override suspend fun invoke() {
        val serverDate = DateFormats.serverDateFormatter.format(date)
        // imageData goes into the audioDescriptionId slot and gradients into presetId; nothing is
        // uploaded first, unlike the files and photos actions.
        val body = CreateNoteResourceBody(
            body = body,
            audioDescriptionId = imageData,
            addedDate = serverDate,
            presetId = gradients,
            allowedUserRoles = null,
            notifyViaEmail = null,
        )
        repository.resourceService.createStudentNoteResource(body)
    }
}
