/*
 * Renders the class-picking bottom sheet: a header with a cancel action, a search field, and a
 * list of classes with a loading overlay. All data is read from ClassDialogUiState and every user
 * action goes out through ClassDialogCallBacks, so the composable keeps no state of its own apart
 * from scroll state. Search text leaves through onSearch, row taps through onClassClick, and the
 * chosen row is marked by passing chosenClassId to each item.
 */
package classdialog.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.lorvotra.TaskCategoryItem
import app.differentiation.SearchField
import app.ui.components.LoadingIndicator
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogCallBacks
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import ui.header.BottomSheetHeader
import app.viewmodel.ClassDialogUiState

@Composable
fun ClassDialogContent(
    uiState: ClassDialogUiState,
    callBacks: ClassDialogCallBacks
) = AppTheme {

    // The interop connection passes nested scroll events to the enclosing View hierarchy, such as
    // a hosting bottom sheet, so scrolling the Compose content can also drag the sheet.
    Box(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val title = stringResource(R.string.choose_class)
                val cancelText = stringResource(id = R.string.cancel)
                // The OK action gets empty text and a no-op handler, so confirming does nothing
                // here; a class is chosen by tapping its row instead.
                BottomSheetHeader(
                    title = title,
                    cancelText = cancelText,
                    onCancel = callBacks.onCancelClick,
                    okText = "",
                    onOk = ClassDialogNoOpAction
                )
            }
            // Theme colors are read once and reused for both the section background and the
            // loading overlay tint.
            val providedLocals = LocalThemeColors.current
            Column(
                modifier = Modifier
                    .background(providedLocals.background)
                    .padding(
                        vertical = dimensionResource(id = R.dimen.general_padding_vertical)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The field shows the query held in state, and edits go only to onSearch, so the
                // visible text changes only once the callback updates the state.
                SearchField(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(
                            R.dimen.padding_horizontal_side_by_side
                        )
                    ),
                    searchQuery = uiState.searchQuery,
                    onSearchTextChange = callBacks.onSearch
                )
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(R.dimen.padding_in_section)
                    )
                )
                // The overlay is drawn after the list, so it sits above the list in z-order.
                Box {
                    // The list fills the remaining space, which fixes the size of the surrounding
                    // Box that the overlay later matches.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Each row compares itself against chosenClassId to show selection, and a
                        // tap hands that row's item to onClassClick.
                        items(uiState.classList) { classItem ->
                            TaskCategoryItem(
                                item = classItem,
                                selectedId = uiState.chosenClassId
                            ) { callBacks.onClassClick(classItem) }
                        }
                    }
                    // Translucent overlay over the list while classes are loading
                    if (uiState.loading) {
                        // matchParentSize makes the overlay cover exactly the list area without
                        // enlarging the Box, and the separator color at 0.6 alpha lets the list
                        // show through dimmed.
                        LoadingIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            overlayModifier = Modifier
                                .matchParentSize()
                                .background(providedLocals.separatorColor.copy(alpha = 0.6f)),
                        )
                    }
                }
            }
        }
    }

}
