/*
 * UI event that carries a single ZalnoToContract.InputData value to whoever handles it.
 */
package deadline.edit.events

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract

class NotesLoadedEvent(
    val data: ZalnoToContract.InputData
) : UiEvent
