/*
 * Clears editingIframeUrl and sets the state's list flag false, without sending a script.
 */
package app.editor

import zalnoto.viewmodel.ZalnoToViewModel

internal class InsertIFrameDismissAdapter(
    private val receiver: ZalnoToViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.editingIframeUrl = ""
        receiver.updateState(receiver.getState().copy(list = false))
    }
}
