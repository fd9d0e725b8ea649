/*
 * UI event that carries a single ZalnoToContract.InputData value to its handler.
 */
package app.editevent

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract

class EditorDataAction(val data: ZalnoToContract.InputData): UiEvent
