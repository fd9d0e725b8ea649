/*
 * Sets the state's underline flag false, saves the link as lastContent, then sends a
 * ScriptEventStart event.
 */
package app.editor

import zalnoto.events.ScriptEventStart
import zalnoto.viewmodel.ZalnoToViewModel

internal class UpdateLinkClickAdapter(
    private val receiver: ZalnoToViewModel
) : Function1<String, Unit> {
    override fun invoke(link: String) {
        receiver.updateState(receiver.getState().copy(underline = false))
        receiver.lastContent = link
        receiver.sendEvent(ScriptEventStart())
    }
}
