/*
 * Sends one update request that replaces a note's title, description and body text, using a
 * resource path that the repository looks up for the notes type.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import lesson.content.TextResource
import lesson.content.TextResourceItem

/**
 * Обновление ресурса **note**.
 */
class EditNoteResourceCoroutine(
    private val repository: UnitResourceRepository,
    private val noteId: String,
    private val title: String?,
    private val description: String,
    private val body: String,
    private val courseId: String,
    private val unitId: String,
    private val streamId: String,
) {
    suspend operator fun invoke() {
        // When the repository has no path for notes, the method returns without sending anything
        // and without signalling an error.
        val path = repository.resourcePathFor(StreamResourceType.NOTES) ?: return
        val resource = TextResource(body)
        // A null title is sent as an empty one.
        val item = TextResourceItem(title = title.orEmpty(), description = description, resource = resource)
        repository.createApi().updateResource(courseId, unitId, path, streamId, item)
    }
}
