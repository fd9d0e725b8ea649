/*
 * Draws the bottom-sheet body of a task grade scale dialog: a header with cancel and save buttons
 * above an editable list whose rows come from the fragment's view model state. The list's
 * callbacks send score, mark, remove and add edits back to that view model. One focus manager is
 * shared by the header actions, the list and the outer tap handler, so each of them can clear
 * focus.
 */
package talverio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment
import ui.header.BottomSheetHeader

@Composable
fun TaskTalveRioDialogContent(fragment: TaskTalveRioDialogFragment) {
    val focusManager = LocalFocusManager.current
    val viewModel  = fragment.viewModel
    // A tap anywhere in the box clears focus from any text field, and the nested scroll interop
    // connection lets this content's scrolling cooperate with the hosting view's scrolling.
    Box(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()).pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) },
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Only this inner column scrolls, so the header and the list scroll together as one
            // block.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // Both buttons get action objects built from the same focus manager and fragment.
                BottomSheetHeader(
                    title = stringResource(id = R.string.task_specific_grade_scale),
                    cancelText = stringResource(id = R.string.cancel),
                    onCancel = HideDialogAction(focusManager, fragment),
                    okText = stringResource(id = R.string.save),
                    onOk = ShowDialogAction(focusManager, fragment),
                )
                // Rows are read from the view model's current itemList, and each edit reaches the
                // view model through these method references.
                renderTalveRioList(
                    viewModel.state.itemList,
                    viewModel::onScoreChanged, viewModel::onMarkChanged,
                    viewModel::onTaskTalveRioRemove, viewModel::onTaskTalveRioAdd,
                    focusManager
                )
            }
        }
    }
}
