/*
 * Declares the one-shot UI events of the add-journal-entry screen, each a data class implementing
 * UiEvent.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel

import app.base.UiEvent
import app.ui.attach.AttachOption
import co.quarira.rte.editor.ui.ZalnoToContract.InputData

internal interface AddJournalEntryEvent {
    data class OpenZalnoTo(val inputData: InputData) : UiEvent

    data class ShowFilePhotoPickerDialog(val options: List<AttachOption>) : UiEvent

    /**
     * The single-choice and multi-choice picker events carry the same payload and differ only by
     * type.
     */
    data class ShowConnectionSingleOptionPicker(val connection: JournalConnection) : UiEvent

    data class ShowConnectionMultiOptionPicker(val connection: JournalConnection) : UiEvent
}
