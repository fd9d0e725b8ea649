/*
 * Builds the student differentiation sheet in Compose from state held by the fragment's
 * RalvoNexViewModel, forwarding every user action back to that view model or the fragment. A
 * header with cancel and save sits in its own scrolling column above a themed area holding the
 * search field, the select/clear bar and the student list. Each value is read from viewModel.state
 * during composition, so the view model's state must change for the screen to show new data.
 */
package app.differentiation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import common.Separator
import app.ui.components.SectionSpacer
import ui.header.BottomSheetHeader
import app.ui.theme.ThemeColors
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel
import co.quarira.mobilemanagebac.R

@Composable
fun RalvoNexContent(
    fragment: RalvoNexDialogFragment,
) {
    val ralvoNexViewModel: RalvoNexViewModel = fragment.viewModel
    // Connects Compose nested scrolling to the enclosing View hierarchy, letting scrolls inside
    // this content cooperate with the hosting bottom sheet's drag handling.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    Box(
        modifier =
        Modifier.nestedScroll(nestedScrollConnection)
    ) {
        Column(modifier = Modifier) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // Cancel and Save both close the dialog through closeDialog, passing false and
                // true respectively.
                BottomSheetHeader(
                    title = stringResource(R.string.student_differentiation),
                    cancelText = stringResource(R.string.cancel),
                    onCancel = { fragment.closeDialog(false) },
                    okText = stringResource(R.string.save),
                    onOk = { fragment.closeDialog(true) },
                )
            }

            // The theme is read from the composition local, so this column's background follows
            // whichever ThemeColors is provided above this composable.
            val theme: ThemeColors = LocalThemeColors.current
            Column(
                modifier =
                Modifier.background(
                    theme.contentBackground,
                )
            ) {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    SectionSpacer()
                    SearchField(
                        searchQuery = ralvoNexViewModel.state.searchQuery,
                        onSearchTextChange = ralvoNexViewModel::onSearchTextChanged
                    )
                    SectionSpacer()
                    val studentList = ralvoNexViewModel.state.studentList
                    // The bulk select/clear bar is enabled only while the query is empty; typing a
                    // single character disables it until the field is cleared again.
                    val showSelectAll = ralvoNexViewModel.state.searchQuery.isEmpty()
                    StudentSelectionBar.render(
                        studentList = studentList,
                        onClearAll = { ralvoNexViewModel.clearAll() },
                        onSelectAll = { ralvoNexViewModel.selectAll() },
                        enabled = showSelectAll,
                    )
                    Separator()
                }
                // The list is placed outside the scrolling column above and receives the query and
                // full student list separately; each toggle reports the student and its new
                // selection flag to onStudentChanged.
                StudentListScreen.render(
                    searchQuery = ralvoNexViewModel.state.searchQuery,
                    studentList = ralvoNexViewModel.state.studentList,
                    onStudentStateChange = { student, isSelected ->
                        ralvoNexViewModel.onStudentChanged(student, isSelected)
                    },
                )
            }
        }
    }
}
