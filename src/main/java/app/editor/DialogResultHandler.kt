package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zalnoto.menu.InsertMenuItem
import v0.f2_2

/**
 * Launches the sheet coroutine without waiting, then delivers the result straight away.
 */
internal class DialogResultHandler(
    private val scope: CoroutineScope,
    private val onResult: (InsertMenuItem) -> Unit,
    private val sheetState: f2_2
) : Function1<InsertMenuItem, Unit> {
    override fun invoke(result: InsertMenuItem) {
        scope.launch(block = BottomDialogsCoroutine(sheetState))
        onResult(result)
    }
}
