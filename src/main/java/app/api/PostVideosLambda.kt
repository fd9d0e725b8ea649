/*
 * Posts a "videos" journal entry to project id that carries only a link, trimmed of surrounding
 * whitespace, with no upload step.
 */
package app.api

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.AddJournalEntryBody

class PostVideosLambda(
    private val url: String,
    private val title: String,
    private val description: String,
    private val studentIds: List<Int>,
    private val groupIds: List<Int>,
    private val repository: ApiServiceHolder,
    private val id: Int
) {
    suspend operator fun invoke() {
        // Trimming drops leading and trailing spaces and newlines; an all-blank url becomes an
        // empty string and is still sent.
        val link = url.trim()
        val body = AddJournalEntryBody(
            title = title,
            description = description,
            url = link,
            projectJournalOutcomeIds = studentIds,
            projectConnectionOptionIds = groupIds
        )
        getApi(repository).submitJournalEntry(id, "videos", body)
    }
}
