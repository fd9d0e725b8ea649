/*
 * Holds the one-shot event the picker sends to hand back a possibly null connection and close.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel

import app.base.UiEvent
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

class ConnectionMultiOptionPickerEvents {
    data class SetResultAndClose(val connection: JournalConnection?): UiEvent
}
