/*
 * Holds the add-journal-entry screen's full view state as one immutable ViewState; body, files,
 * video URL, website URL and photos each pair with an error string.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel

import app.state.ViewState
import co.quarira.mobilemanagebac.data.entity.FileAsset
import quickadd.journal.JournalAttachmentType
import category.Outcome

/**
 * As a data class, two states with equal values in every field compare as equal.
 */
data class AddJournalEntryUiState(
    val type: JournalAttachmentType,
    val rteHost: String,
    val title: String,
    val description: String,
    val journalBody: String,
    val journalBodyError: String,
    val files: List<FileAsset>,
    val filesError: String,
    val videoUrl: String,
    val videoUrlError: String,
    val websiteUrl: String,
    val websiteUrlError: String,
    val photos: List<FileAsset>,
    val photosError: String,
    val outcomes: List<Outcome>,
    val connections: List<JournalConnection>,
    val loadingAndActionButtonDisabled: Boolean
) : ViewState
