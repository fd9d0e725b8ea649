/*
 * Handles a chosen bottom-sheet menu item: it starts hiding the sheet in the given scope, then
 * passes the item to onResult.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zalnoto.menu.InsertMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class DialogResultHandler(
    private val scope: CoroutineScope,
    private val onResult: (InsertMenuItem) -> Unit,
    private val sheetState: SheetState
) : Function1<InsertMenuItem, Unit> {
    override fun invoke(result: InsertMenuItem) {
        // launch returns at once, so onResult runs before the hide finishes.
        scope.launch(block = BottomDialogsCoroutine(sheetState))
        onResult(result)
    }
}
