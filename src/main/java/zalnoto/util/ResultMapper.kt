package zalnoto.util

import co.quarira.rte.editor.ui.ZalnoToActivity

/** Reads the editor screen's panel flags for its actions. */
object ResultMapper {

    /** Whether the editor's insert panel is already shown. */
    fun isPanelOpen(activity: ZalnoToActivity): Boolean = activity.editorViewModel.visible.value
}
