/*
 * Forwards HTML returned by the editor page to the activity's editor view model.
 */
package app.editor

import co.quarira.rte.editor.ui.ZalnoToActivity

class HtmlGetCallback(
    private val activity: ZalnoToActivity
) : (String) -> Unit {

    override fun invoke(html: String) {

        activity.editorViewModel.onContentReceived(html)

    }

}
