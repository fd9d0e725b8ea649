/*
 * Compose UI for the lesson edit form. EditLessonScreen wraps everything in FariaTheme and a
 * Scaffold whose top bar has a back button and a done action. It then hands the uiState fields to
 * EditLessonFields, which lays out a scrolling column with a title field, two rich-text editors
 * and a start/end date range. Neither composable holds edit data of its own. Values come in
 * through uiState, and every user action goes out through EditFenteRioCallbacks, so the caller
 * must rebuild uiState for changes to show.
 */
package editlesson.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.components.showDateRange
import app.ui.components.HeaderTextEditor
import app.ui.components.SectionSpacer
import app.ui.components.TextFieldWithHeader
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioCallbacks

@Composable
fun EditLessonScreen(
        uiState: app.editlesson.viewmodel.EditFenteRioUiState,
        callbacks: EditFenteRioCallbacks,
) {
        FariaTheme {
                // The focus manager is captured here so the done button can clear focus before
                // saving. This drops focus from the title field and closes the keyboard before
                // onDoneClick runs.
                val focusManager = LocalFocusManager.current
                Scaffold(
                        topBar = {
                                topAppBarFariaWithSearchState(
                                        title = uiState.toolbarTitle,
                                        showBack = true,
                                        onBackClick = callbacks.onNavigationButtonClick,
                                        actions = listOf(
                                                @Composable {
                                                        // Single top-bar action. Clearing focus must come
                                                        // before onDoneClick so that focus is already gone
                                                        // when the done callback starts.
                                                        IconButton(
                                                                onClick = {
                                                                        focusManager.clearFocus()
                                                                        callbacks.onDoneClick()
                                                                },
                                                                content = addIconContent
                                                        )
                                                }
                                        )
                                )
                        },
                        backgroundColor = LocalThemeColors.current.containerColor
                ) { paddings ->
                        Box(modifier = Modifier.padding(paddings)) {
                                // Arguments are positional and must match EditLessonFields'
                                // parameter order. The first four and the two error messages are
                                // all Strings, and the start and end times share one type, so a
                                // swapped pair would still compile and show the wrong value.
                                EditLessonFields(
                                        uiState.fenteRioTitle,
                                        uiState.teacherNotes,
                                        uiState.description,
                                        uiState.rteHost,
                                        uiState.startEndDateEnabled,
                                        uiState.startTime,
                                        uiState.endTime,
                                        uiState.errorTitle,
                                        uiState.errorDateTime,
                                        callbacks
                                )
                        }
                }
        }
}

@Composable
fun EditLessonFields(
        title: String,
        teacherNotesHtml: String,
        descriptionHtml: String,
        rte: String,
        startEndDateEnabled: Boolean,
        startDateTime: org.threeten.bp.LocalDateTime,
        endDateTime: org.threeten.bp.LocalDateTime,
        errorTitle: String,
        errorDateTime: String,
        callbacks: EditFenteRioCallbacks
) {
        // This scroll state drives the column and is also handed to showDateRange, so the date
        // range works on the same scroll position as the whole form.
        val scrollable = rememberScrollState()
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(co.quarira.mobilemanagebac.R.dimen.padding_horizontal_side_by_side))
                        .verticalScroll(scrollable),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
                // The title error text goes in the placeholder slot rather than in a separate
                // error line. The field gets its own scroll state, separate from the column's.
                TextFieldWithHeader(
                        headerText = stringResource(co.quarira.mobilemanagebac.R.string.title),
                        text = title,
                        placeholder = errorTitle,
                        onValueChange = callbacks.onEditTitleTextChange,
                        scrollState = rememberScrollState()
                )

                // Both rich-text editors render their HTML with the same rte host value and send
                // link taps to onLinkClick. A tap on an editor itself goes to its own edit
                // callback.
                HeaderTextEditor(
                        headerText = stringResource(co.quarira.mobilemanagebac.R.string.teacher_notes),
                        textRte = teacherNotesHtml,
                        host = rte,
                        onUrlClick = callbacks.onLinkClick,
                        onClick = callbacks.onEditTeacherNotesClick
                )

                HeaderTextEditor(
                        headerText = stringResource(co.quarira.mobilemanagebac.R.string.description_and_guidance),
                        textRte = descriptionHtml,
                        host = rte,
                        onUrlClick = callbacks.onLinkClick,
                        onClick = callbacks.onEditDescriptionClick
                )

                // The label is empty and only the title is shown. Each date handler receives a
                // nullable date; a null one is dropped by the let, so the callbacks only ever get
                // a non-null value. The "Changed" handlers are routed to the time-click callbacks,
                // and the "Click" handlers to the date-click callbacks.
                showDateRange(
                        enabled = startEndDateEnabled,
                        label = "",
                        title = stringResource(co.quarira.mobilemanagebac.R.string.start_and_end_dates),
                        startTime = startDateTime,
                        endTime = endDateTime,
                        error = errorDateTime,
                        onEnableClick = callbacks.onEnabledStartEndDateChange,
                        onStartsDateClick = { d, b -> d?.let { callbacks.onStartsDateClick(it, b) } },
                        onStartsDateChanged = { d, b -> d?.let { callbacks.onStartsTimeClick(it, b) } },
                        onEndsDateClick = { d, b -> d?.let { callbacks.onEndsDateClick(it, b) } },
                        onEndsDateChanged = { d, b -> d?.let { callbacks.onEndsTimeClick(it, b) } },
                        scrollState = scrollable
                )
                // Adds trailing space below the date range at the end of the scrolling column.
                SectionSpacer()
        }
}
