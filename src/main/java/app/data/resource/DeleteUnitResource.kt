/*
 * Resolves the path for the given resource type, then deletes the resource with that id from the
 * class.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType

/** Deletes any unit resource. */
class DeleteUnitResource(
    private val repository: UnitResourceRepository,
    private val type: StreamResourceType,
    private val courseId: String,
    private val classId: String,
    private val resourceId: String,
) {
    suspend operator fun invoke() {
        // If the type has no path, the call returns without deleting anything.
        val path = repository.resourcePathFor(type) ?: return
        repository.createApi().deleteResource(courseId, classId, path, resourceId)
    }
}
