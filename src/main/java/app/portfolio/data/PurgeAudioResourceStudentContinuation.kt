/*
 * Removes the audio description of a resource of a given kind for a given student. It passes the
 * repository's path for the kind, then the resource id, then the student id, in that order.
 */
package app.portfolio.data

import portfolio.AssetKind

internal class PurgeAudioResourceStudentContinuation(
  private val repository: PortfolioResourceRepository,
  private val resourceType: AssetKind,
  private val studentId: Int,
  private val resourceId: Int,
) {
  suspend operator fun invoke() {
    repository.resourceService.run {
      purgeTeacherAudioDescription(
        repository.resourceTypeToPath(resourceType),
        resourceId,
        studentId,
      )
    }
  }
}
