/*
 * Fetches a page of generic events for a school group and turns each into a display model with
 * formatted start and end times. Raw times go through the repository's local date-time parser, and
 * several missing fields get defaults.
 */
package discussion.repository

import androidx.activity.ListUtils
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.discussion.model.QuariNia

// Loads one page of events with discussions, 20 per page, newest first.
suspend fun GetQuariNiaListContinuation(repository: DiscussionRepository, schoolId: String, groupId: String, page: Int) = run {
    val params = HashMap<String, String>()
    // The roles manager decides which of two params asks for events with discussions; only one of
    // them is sent.
    if (repository.rolesManager.hasWithDiscussionsFilter()) {
        params["with_discussions"] = "true"
    } else {
        params["view"] = "with_discussion"
    }
    params["order_dir"] = "desc"
    val response = repository.apiService.getGenericEvents(schoolId, groupId, page, 20, params)
    val context = repository.context
    val parser = repository.localDateTimeParser
    val events = response.items.map { item ->
        val endsAt = if (item.endsAt != null) parser.parse(item.endsAt) else null
        // Shows a start-end range when both ends parse, otherwise only the start.
        val startHolder = if (item.startsAt != null) {
            val startsAt = parser.parse(item.startsAt)
            if (endsAt != null && startsAt != null) {
                DateTimeToDisplayHolder.fromRange(startsAt, endsAt, context)
            } else if (startsAt != null) {
                DateTimeToDisplayHolder.from(startsAt, context)
            } else {
                null
            }
        } else {
            null
        }
        // The end holder is built from endsAt alone, so an event with a missing or unparsable
        // start still gets an end.
        val endHolder = if (endsAt != null) DateTimeToDisplayHolder.from(endsAt, context) else null
        // A missing id, owner id or comment count becomes 0, a missing title or link becomes an
        // empty string, and a missing pin flag means not pinned.
        QuariNia(item.id ?: 0, item.kind, item.title ?: "", item.description, item.ownerId ?: 0, item.location, item.color, startHolder, endHolder, item.link ?: "", ListUtils.toList(item.tags), item.author, item.commentsCount ?: 0, item.isPinned ?: false, item.latestComment, item.avatarUrl)
    }
    Pair(events, response.meta)
}
