/*
 * Posts a "websites" journal entry to project id carrying a link, built the same way as the videos
 * entry and differing only in the type segment.
 */
package app.api

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.AddJournalEntryBody

class PostWebsitesLambda(
    private val url: String,
    private val title: String,
    private val description: String,
    private val studentIds: List<Int>,
    private val groupIds: List<Int>,
    private val repository: ApiServiceHolder,
    private val id: Int
) {
    suspend operator fun invoke() {
        // The url is trimmed before sending, the same step the videos entry uses.
        val link = url.trim()
        // No asset or photo ids are set here; the url field alone carries the content, along with
        // the title and description.
        val body = AddJournalEntryBody(
            title = title,
            description = description,
            url = link,
            projectJournalOutcomeIds = studentIds,
            projectConnectionOptionIds = groupIds
        )
        getApi(repository).submitJournalEntry(id, "websites", body)
    }
}
