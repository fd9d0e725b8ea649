/*
 * Lets a bottom-sheet hide run as a named coroutine block, as DialogResultHandler launches it.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Coroutine body that hides the sheet when launched.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BottomDialogsCoroutine(
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {

    /**
     * hide() suspends while the sheet animates closed, so it needs a coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
