/*
 * Loads one unit of a class by role, class id and unit id, and maps the returned UnitItem into a
 * UnitEntity.
 */
package lorvodex.data

import androidx.activity.ListUtils
import app.util.extension.toIntOrNullSafe
import co.quarira.mobilemanagebac.unit.data.UnitEntity

class ClassUnitFetcher(
    private val repository: LorvoDexRepository,
    private val role: String,
    private val unionId: String,
    private val id: String
) : suspend () -> UnitEntity {
    /**
     * Nothing here wraps the call in executeRequest, so errors from the request reach the caller
     * directly.
     */
    override suspend operator fun invoke(): UnitEntity {
        // unionId fills the classId path segment of the request.
        val response = repository.apiManager.createService(UnitsApi::class.java)
            .getClassUnit(role, unionId, id)

        // A null count stays null through the safe call, and only a present count goes through
        // toIntOrNullSafe.
        return UnitEntity(
            response.coverUrl,
            response.id,
            response.title,
            response.durationInWeeks,
            response.url,
            response.lessonExperiencesCount?.toIntOrNullSafe(),
            response.streamsCount?.toIntOrNullSafe(),
            ListUtils.toList(response.labels)
        )
    }
}
