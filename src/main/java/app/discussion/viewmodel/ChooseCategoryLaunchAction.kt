/*
 * Dismiss handler for the category sheet: it reports the dismissal to the callbacks, then launches
 * a coroutine in the given scope to hide the sheet.
 */
package app.discussion.viewmodel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ChooseCategoryLaunchAction(
    private val callbacks: CreateEditDiscussionCallbacks,
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : Function0<Unit> {

    override fun invoke() {
        callbacks.onChooseCategoryDialogDismiss()
        // The hide is launched rather than awaited, so invoke returns before hiding completes.
        scope.launch { ChooseCategoryDialogContinuation(sheetState) }
    }
}
