/*
 * Suspends while hiding the given bottom sheet, so it must be called from a coroutine.
 */
package app.discussion.viewmodel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ChooseCategoryDialogContinuation(
    sheetState: SheetState
) {
    sheetState.hide()
}
