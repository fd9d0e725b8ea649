package app.portfolio.data

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.portfolio.data.request.CreateFilesResourceBody
import portfolio.VisibilityLevel
import app.ui2.DateFormats
import org.threeten.bp.LocalDateTime

internal class CreateFilesTeacherAction(
    private val resourceId: Int,
    private val repository: PortfolioResourceRepository,
    private val visibility: VisibilityLevel,
    private val name: String,
    private val description: String,
    private val studentId: String,
    private val fileAssets: List<FileAsset>,
    private val date: LocalDateTime,
    private val addToLearningJourney: Boolean,
) {
    /**
     * Formats the date, uploads the files as non-photos, then creates the resource under
     * resourceId, so an upload failure throws before any resource is created.
     */
    suspend fun execute() {
        val serverDate = DateFormats.serverDateFormatter.format(date)
        val uploadedAssets = repository.uploadFileAssets(
            fileAssets = fileAssets,
            isPhoto = false,
        )
        val body = CreateFilesResourceBody(
            name = name,
            description = description,
            files = uploadedAssets,
            studentId = studentId,
            visibility = visibility.roles,
            addToLearningJourney = addToLearningJourney,
            publishDate = serverDate,
        )
        // The teacher endpoint takes the id as a string path segment; for example resourceId 42
        // becomes "42".
        repository.resourceService.createTeacherFilesResource(
            path = resourceId.toString(),
            body = body,
        )
    }
}
