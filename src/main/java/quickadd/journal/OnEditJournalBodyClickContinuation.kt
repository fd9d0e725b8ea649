/*
 * Builds ZalnoTo input data from the current journal body HTML in standard mode, titled with the
 * localized body string, and emits it as an OpenZalnoTo event for the UI to act on.
 */
package quickadd.journal

import rte.EditorMode
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryEvent
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

internal suspend fun AddJournalEntryViewModel.onEditJournalBodyClick() {
    val currentBody = state.journalBody
    val inputData = rteManager.buildZalnoToInputData(
        html = currentBody,
        mode = EditorMode.STANDARD,
        title = resourceManager.getString(R.string.body),
    )
    sendEvent(AddJournalEntryEvent.OpenZalnoTo(inputData))
}
