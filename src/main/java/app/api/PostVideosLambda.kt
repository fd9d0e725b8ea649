package app.api

import a40.j0_2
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
        val link = j0_2.s(url)
        // Videos reuse attachmentWebsiteLink, so this body matches the websites one. Only the
        // {type} path segment tells the server which kind it is.
        val body = AddJournalEntryBody(
            title = title,
            description = description,
            attachmentWebsiteLink = link,
            studentIdsToAdd = studentIds,
            groupIdsToAdd = groupIds
        )
        getApi(repository).submitJournalEntry(id, "videos", body)
    }
}
