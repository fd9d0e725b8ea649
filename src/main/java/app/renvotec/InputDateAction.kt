/*
 * UI event wrapping a single ZalnoToContract.InputData value.
 */
package app.renvotec

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract

class InputDateAction(val inputDate: ZalnoToContract.InputData) : UiEvent
