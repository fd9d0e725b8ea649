package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zalnoto.dialogs.DialogResult
import v0.f2_2

/**
 * Launches the sheet coroutine without waiting, then delivers the result straight away.
 */
internal class DialogResultHandler(
    private val scope: CoroutineScope,
    private val onResult: (DialogResult) -> Unit,
    private val sheetState: f2_2
) : Function1<DialogResult, Unit> {
    override fun invoke(result: DialogResult) {
        scope.launch(block = BottomDialogsCoroutine(sheetState))
        onResult(result)
    }
}
