/*
 * Closes the video dialog and inserts the entered link into the editor through a script.
 */
package app.editor

import android.webkit.URLUtil
import zalnoto.events.InsertScriptEvent
import org.json.JSONObject
import zalnoto.viewmodel.ZalnoToViewModel

class EmbedVideoLinkReference(private val viewModel: ZalnoToViewModel) : (String) -> Unit {
    override fun invoke(link: String) {
        viewModel.updateState { copy(showVideoDialog = false) }
        // The link is passed as a quoted JS string literal
        val quotedLink = JSONObject.quote(link)
        val script = if (URLUtil.isValidUrl(link)) {
            "editor.video.insertByURL($quotedLink);"
        } else {
            "editor.video.insertEmbed($quotedLink);"
        }
        viewModel.send(InsertScriptEvent(script))
    }
}
