package app.portfolio.data

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.portfolio.data.request.CreatePhotosResourceBody
import portfolio.VisibilityLevel
import app.ui2.DateFormats
import org.threeten.bp.LocalDateTime

internal class CreatePhotosTeacherAction(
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
     * Mirrors the teacher files action, but uploads with isPhoto = true and posts to the photos
     * endpoint; the upload must succeed before the resource is created.
     */
    suspend fun execute() {
        val serverDate = DateFormats.serverDateFormatter.format(date)
        val uploadedAssets = repository.uploadFileAssets(
            fileAssets = fileAssets,
            isPhoto = true,
        )
        val body = CreatePhotosResourceBody(
            name = name,
            description = description,
            studentId = studentId,
            publishDate = serverDate,
            files = uploadedAssets,
            visibility = visibility.roles,
            addToLearningJourney = addToLearningJourney,
        )
        repository.resourceService.createTeacherPhotosResource(
            path = resourceId.toString(),
            body = body,
        )
    }
}
