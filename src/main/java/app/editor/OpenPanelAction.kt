/*
 * Sets the view model's visible flag true only when ResultMapper says the panel is not open.
 */
package app.editor

import co.quarira.rte.editor.ui.ZalnoToActivity
import zalnoto.util.ResultMapper

internal class OpenPanelAction(private val activity: ZalnoToActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.editorViewModel
        if (!ResultMapper.isPanelOpen(activity)) {
            viewModel.visible.value = true
        }
    }
}
