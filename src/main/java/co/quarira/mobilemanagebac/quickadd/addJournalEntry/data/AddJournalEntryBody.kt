/*
 * Request body for creating a journal entry, serialized by Gson under the snake_case keys given;
 * nullable fields default to null, while both id lists must always be supplied.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.data

import com.google.gson.annotations.SerializedName

data class AddJournalEntryBody(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("body") val body: String? = null,
    @SerializedName("asset_ids") val assetIds: List<Int>? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("photo_ids") val photoIds: List<Int>? = null,
    @SerializedName("project_journal_outcome_ids") val projectJournalOutcomeIds: List<Int>,
    @SerializedName("project_connection_option_ids") val projectConnectionOptionIds: List<Int>,
)
