/*
 * Resolves the asset kind to a path through the repository, then purges the student audio
 * description for that resource id.
 */
package app.portfolio.data

import portfolio.AssetKind

internal class PurgeAudioAction(
    private val repository: PortfolioResourceRepository,
    private val type: AssetKind,
    private val resourceId: Int,
) {
    suspend fun execute() {
        val path = repository.resourceTypeToPath(type)
        repository.resourceService.purgeStudentAudioDescription(path, resourceId)
    }
}
