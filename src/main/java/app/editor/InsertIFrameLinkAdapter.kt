package app.editor

import zalnoto.events.InsertScriptEvent
import zalnoto.viewmodel.ZalnoToViewModel

internal class InsertIFrameLinkAdapter(
    private val receiver: ZalnoToViewModel
) : Function1<String, Unit> {
    /**
     * Backslashes are escaped before quotes; the reverse order would double the backslash added
     * for each quote.
     */
    override fun invoke(url: String) {
        // The URL is placed inside a single-quoted script string
        val escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'")
        // A blank URL means no iframe is being edited, so a new one is inserted
        val jsViewModel = if (receiver.editingIframeUrl.isBlank()) {
            "editor.selection.restore()\neditor.commands.exec('insertIframeByUrl', ['$escapedUrl'])\nvar added = \"added\"\nadded"
        } else {
            "\n\t\t\t\teditor.selection.restore()\n\t\t\t\teditor.commands.exec('editIframeByUrl', ['$escapedUrl'])\n\t\t\t\tvar edited = \"edited\"\n\t\t\t\tedited\n\t\t\t"
        }
        // Selection is restored before the exec so the iframe lands at the saved caret position.
        receiver.sendEvent(InsertScriptEvent(jsViewModel))
        // Reset after sending so the next call inserts rather than edits.
        receiver.editingIframeUrl = ""
        receiver.updateState(receiver.getState().copy(list = false))
    }
}
