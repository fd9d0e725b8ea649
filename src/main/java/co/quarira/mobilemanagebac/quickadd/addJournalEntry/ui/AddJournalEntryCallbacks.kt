/*
 * Bundles every user action of the add-journal-entry screen into one value made of function
 * fields, so the UI can report taps, text edits and checkbox changes without knowing what handles
 * them. Because it is a data class, two bundles are equal only when each pair of function fields
 * compares equal.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import category.Outcome
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection.ConnectionOption

/**
 * Remove callbacks receive the FileAsset to drop, and checkbox callbacks receive the new checked
 * state rather than asking for a toggle. Option changes carry both the connection and its option.
 */
data class AddJournalEntryCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onTitleChange: (String) -> Unit,
    val onDescriptionChange: (String) -> Unit,
    val onEditJournalBodyClick: () -> Unit,
    val onJournalBodyLinkClick: (String) -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveFileClick: (FileAsset) -> Unit,
    val onVideoUrlChange: (String) -> Unit,
    val onWebsiteUrlChange: (String) -> Unit,
    val onUploadPhotoClick: () -> Unit,
    val onRemovePhotoClick: (FileAsset) -> Unit,
    val onOutcomeCheckedChange: (outcome: Outcome, checked: Boolean) -> Unit,
    val onConnectionOptionCheckedChange: (connection: JournalConnection, option: ConnectionOption, checked: Boolean) -> Unit,
    val onConnectionComponentClick: (JournalConnection) -> Unit,
)
