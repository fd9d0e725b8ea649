package co.quarira.mobilemanagebac.quickadd.addJournalEntry.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class AddJournalEntryBody(
    @JsonFieldName("title") val title: String,
    @JsonFieldName("description") val description: String,
    @JsonFieldName("body") val body: String? = null,
    @JsonFieldName("asset_ids") val assetIds: List<Int>? = null,
    @JsonFieldName("url") val url: String? = null,
    @JsonFieldName("photo_ids") val photoIds: List<Int>? = null,
    @JsonFieldName("project_journal_outcome_ids") val projectJournalOutcomeIds: List<Int>,
    @JsonFieldName("project_connection_option_ids") val projectConnectionOptionIds: List<Int>,
)
