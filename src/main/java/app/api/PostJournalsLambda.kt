/*
 * Posts a text-only "journals" entry to project id, with notes sent as the body and no upload step
 * before it.
 */
package app.api

import co.quarira.mobilemanagebac.quickadd.addJournalEntry.data.AddJournalEntryBody

class PostJournalsLambda(
    private val title: String,
    private val description: String,
    private val notes: String,
    private val studentIds: List<Int>,
    private val groupIds: List<Int>,
    private val repository: ApiServiceHolder,
    private val id: Int
) {
    suspend operator fun invoke() {
        // studentIds and groupIds go into the outcome and connection-option id fields, the same
        // mapping every post helper here uses.
        val body = AddJournalEntryBody(
            title = title,
            description = description,
            body = notes,
            projectJournalOutcomeIds = studentIds,
            projectConnectionOptionIds = groupIds
        )
        getApi(repository).submitJournalEntry(id, "journals", body)
    }
}
