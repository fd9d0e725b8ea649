/*
 * Sends an edited flashcard study resource to the server. It looks up the path for OSC_STUDY,
 * wraps the title, description and card ids in a FlashCardResourceItem, and PUTs that to the
 * resource named by classId, unitId and gid.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import lesson.content.FlashCardList
import lesson.content.FlashCardResourceItem

class EditOscFlashcardsAction(
    private val repository: UnitResourceRepository,
    private val title: String,
    private val description: String,
    private val ids: List<Int>,
    private val classId: String,
    private val unitId: String,
    private val gid: String
) {
    suspend operator fun invoke() {
        val type = StreamResourceType.OSC_STUDY
        // OSC_STUDY maps to "exercises". If the repository gives no path, invoke returns without
        // making a request.
        val path = repository.resourcePathFor(type) ?: return

        val resourceItem = FlashCardResourceItem(
            title = title,
            description = description,
            resource = FlashCardList(flashCardIds = ids)
        )

        repository.createApi().updateResourceDetails(
            classId = classId,
            unitId = unitId,
            resourceType = path,
            gid = gid,
            body = resourceItem
        )
    }
}
