/*
 * Creates a website or video link resource in a class by wrapping the URL in link lesson content
 * and sending it under the WEBSITE resource path.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import lesson.content.LinkLessonContent
import lesson.content.LinkResource

class CreateWebsiteOrVideoUnitResource(
    private val repository: UnitResourceRepository,
    private val title: String,
    private val description: String,
    private val postToStream: Boolean,
    private val fenteRioId: String,
    private val url: String,
    private val courseId: String,
    private val classId: String,
) {
    suspend operator fun invoke() {
        // Without a WEBSITE path the call returns without creating anything; the URL is not
        // checked here.
        val path = repository.resourcePathFor(StreamResourceType.WEBSITE) ?: return
        val content =
            LinkLessonContent(title, description, postToStream, fenteRioId, LinkResource(url))
        repository.createApi().createResource(courseId, classId, path, content)
    }
}
