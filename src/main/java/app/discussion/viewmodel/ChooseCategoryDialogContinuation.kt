package app.discussion.viewmodel

import androidx.compose.material3.SheetState

suspend fun ChooseCategoryDialogContinuation(
    sheetState: SheetState
) {
    // Suspends until the sheet's hide animation completes or is cancelled.
    sheetState.hide()
}
