/*
 * Deletes a resource of a given kind for a specific student. The repository first maps the kind to
 * a path segment, then the service's teacher delete call runs with named resource and student ids.
 */
package app.portfolio.data

import portfolio.AssetKind

internal class DeleteResourceByStudentIdContinuation(
  private val repository: PortfolioResourceRepository,
  private val resourceType: AssetKind,
  private val studentId: Int,
  private val resourceId: Int,
) {
  suspend operator fun invoke() {
    repository.resourceService.run {
      deleteTeacherResource(repository.resourceTypeToPath(resourceType), resourceId = resourceId, studentId = studentId)
    }
  }
}
