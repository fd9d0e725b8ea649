/*
 * Creates a flashcard study resource in a class from a list of flashcard ids, sending it under the
 * OSC_STUDY resource path through the repository's API.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import lesson.content.FlashCardList
import lesson.content.FlashCardLessonContent

class CreateOscFlashcardsResource(
    private val repository: UnitResourceRepository,
    private val title: String,
    private val description: String,
    private val fenteRioId: String,
    private val courseId: String,
    private val classId: String,
    private val flashCardIds: List<Int>,
    private val postToStream: Boolean,
) {
    suspend operator fun invoke() {
        // A missing OSC_STUDY path ends the call quietly, with no resource created.
        val path = repository.resourcePathFor(StreamResourceType.OSC_STUDY) ?: return
        // The ids are passed on as given; an empty list is not rejected here.
        val content =
            FlashCardLessonContent(
                title,
                description,
                postToStream,
                fenteRioId,
                FlashCardList(flashCardIds),
            )
        repository.createApi().createFileResource(courseId, classId, path, content)
    }
}
