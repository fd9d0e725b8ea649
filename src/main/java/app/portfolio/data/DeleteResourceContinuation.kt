/*
 * Deletes one of the current student's resources. The repository maps the resource kind to a path
 * segment, which is passed together with the resource id.
 */
package app.portfolio.data

import portfolio.AssetKind

internal class DeleteResourceContinuation(
  private val repository: PortfolioResourceRepository,
  private val resourceType: AssetKind,
  private val resourceId: Int,
) {
  suspend operator fun invoke() {
    repository.resourceService.run {
      deleteStudentResource(repository.resourceTypeToPath(resourceType), resourceId)
    }
  }
}
