/*
 * Creates a text note resource in a class by wrapping the body in text lesson content and sending
 * it under the NOTES resource path.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import lesson.content.TextLessonContent
import lesson.content.TextResource

class CreateNoteUnitResource(
    private val repository: UnitResourceRepository,
    private val title: String,
    private val description: String,
    private val postToStream: Boolean,
    private val fenteRioId: String,
    private val body: String,
    private val courseId: String,
    private val classId: String,
) {
    suspend operator fun invoke() {
        // Without a NOTES path the call returns without creating anything and without an error.
        val path = repository.resourcePathFor(StreamResourceType.NOTES) ?: return
        val content =
            TextLessonContent(title, description, postToStream, fenteRioId, TextResource(body))
        repository.createApi().createLinkResource(courseId, classId, path, content)
    }
}
