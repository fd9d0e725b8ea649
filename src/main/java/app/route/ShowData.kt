/*
 * UI event wrapping a single ZalnoToContract.InputData value; instances compare by identity.
 */
package app.route

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract

internal class ShowData(val data: ZalnoToContract.InputData) : UiEvent
