/*
 * Closes the link dialog and inserts the given link into the editor.
 */
package app.editor

import zalnoto.events.InsertScriptEvent
import org.json.JSONObject
import zalnoto.viewmodel.ZalnoToViewModel

class InsertLinkReference(private val viewModel: ZalnoToViewModel) : (String) -> Unit {
    override fun invoke(linkText: String) {
        viewModel.updateState { copy(showLinkDialog = false) }
        // The link is passed as a quoted JS string literal
        val script = "editor.selection.restore()\neditor.link.insert(" +
            JSONObject.quote(linkText) +
            ", editor.selection.text(), {'target': '_blank', 'rel': 'nofollow'});\nvar added = \"added\"\nadded"
        // The script restores the selection saved by onLinkClick, links the selected text with
        // target _blank and rel nofollow, and evaluates to "added".
        viewModel.send(InsertScriptEvent(script))
    }
}
