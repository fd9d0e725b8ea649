/*
 * Composes the add/edit event form entirely from EditEventUiState, and sends every edit, click and
 * dialog choice to EditEventCallbacks. A Scaffold hosts ToolbarFaria, with back mapped to onCancel
 * and a check button mapped to onAdd. Below it, an outer column clears focus on any tap and an
 * inner column scrolls the fields. One scrollState is shared with the field composables that take
 * one. A Box around everything lets the loading overlay and the discard dialog draw above the
 * form.
 */
package app.editevent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.deadline.compose.DateTimeDurationFields
import app.deadline.compose.DiscardChangesDialog
import app.deadline.compose.Separator
import app.deadline.compose.ToolbarFaria
import app.deadline.compose.ZoomMeetingInput
import app.ui.components.Card
import app.ui.components.FileUploadSection
import app.ui.components.HeaderSpacer
import app.ui.components.HeaderTextEditor
import app.ui.components.SectionSpacer
import app.ui.components.SectionTitle
import app.ui.components.SettingsListItem
import app.ui.components.TextFieldWithHeader
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventCallbacks
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import zoom.MeetingLinkType

/**
 * Form for adding or editing a class event: name, category, location or Zoom meeting, notes, date
 * with duration, files and the additional options; isEditMode only switches the title and the
 * confirm button label.
 */
object EditEventScreen {
    @Composable
    fun Content(isEditMode: Boolean, uiState: EditEventUiState, callbacks: EditEventCallbacks) {
        // The Scaffold's padding goes on the Box, so the form starts below the toolbar.
        Scaffold(
            topBar = {
                ToolbarFaria(
                    stringResource(if (isEditMode) R.string.edit_event else R.string.add_event),
                    callbacks.onCancel
                ) {
                    // Confirm is disabled while a request is loading, so a second tap can't send
                    // a duplicate save.
                    IconButton(callbacks.onAdd, enabled = !uiState.loading) {
                        // The label switches between Save and Add with isEditMode, matching the
                        // toolbar title.
                        Icon(
                            painter = painterResource(R.drawable.vector_check),
                            contentDescription = stringResource(if (isEditMode) R.string.save else R.string.add),
                            tint = LocalThemeColors.current.toolbarIcon
                        )
                    }
                }
            }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // Captured outside pointerInput, so the gesture handler uses this composition's
                // focus manager.
                val focusManager = LocalFocusManager.current
                Column(
                    modifier = Modifier
                        .background(LocalThemeColors.current.screenBackground)
                        .pointerInput(Unit) {
                            // A tap on open form space clears focus, ending text entry; false
                            // means focus is not forced off.
                            detectTapGestures(onTap = { focusManager.clearFocus(false) })
                        }
                ) {
                    // Remembered across recompositions, so the scroll position survives state
                    // updates, and it is shared with the fields below.
                    val scrollState = rememberScrollState()
                    // The column fills the area and scrolls when its content is taller; because
                    // padding comes after verticalScroll, it pads the scrolling content rather
                    // than the viewport.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(LocalThemeColors.current.contentBackground)
                            .verticalScroll(scrollState)
                            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                    ) {
                        // The positional arguments are the current value, the header label and the
                        // change callback; errorText shows the name's validation message.
                        TextFieldWithHeader(
                            uiState.name, stringResource(R.string.name), callbacks.onChangeName,
                            errorText = uiState.errorName, scrollState = scrollState
                        )
                        // Without categories there is nothing to pick from, so the row is left out.
                        if (uiState.categoryListImmutable.isNotEmpty()) {
                            SettingsListItem(
                                title = stringResource(R.string.category),
                                label = uiState.chosenCategory?.name.orEmpty(),
                                onClick = { callbacks.onCategorySpinnerClick() }
                            )
                        }
                        // isEnabled is fixed at true; showSuccess is set only when locationKind
                        // marks the location as a Zoom meeting.
                        ZoomMeetingInput(
                            text = uiState.location,
                            headerText = stringResource(id = R.string.location),
                            error = uiState.errorLocation,
                            onValueChange = callbacks.onLocationChange,
                            onCreateZoomMeeting = callbacks.onCreateZoomMeeting,
                            isEnabled = true,
                            onClearZoomMeeting = callbacks.onClearZoomMeeting,
                            showSuccess = uiState.locationKind == MeetingLinkType.ZOOM,
                            scrollState = scrollState
                        )
                        // Notes are edited through onEditNotes, not typed in place; notesRte and
                        // rteHost are passed for display.
                        HeaderTextEditor(
                            uiState.notesRte,
                            stringResource(R.string.notes), uiState.rteHost,
                            onClick = callbacks.onEditNotes
                        )
                        // The date and duration fields stay hidden until a dateTime is set.
                        uiState.dateTime?.let { dateTime ->
                            DateTimeDurationFields(
                                stringResource(R.string.date_n_time), dateTime, uiState.allDay,
                                uiState.duration, uiState.errorDateTime,
                                callbacks.onAllDayClick, callbacks.onDateClick, callbacks.onTimeClick,
                                callbacks.onDurationClick, scrollState = scrollState
                            )
                        }
                        // The same spacer separates the fields from the files, the files from the
                        // options, and the last card from the end of the scroll.
                        SectionSpacer()
                        // Upload and removal go straight to callbacks; the list shown is
                        // assetsImmutable.
                        FileUploadSection(
                            files = uiState.assetsImmutable,
                            onUploadFileClick = callbacks.onUploadFileClick,
                            onRemoveFileClick = callbacks.onRemoveUploadedFileClick,
                        )
                        SectionSpacer()
                        SectionTitle(title = stringResource(R.string.additional_options))
                        HeaderSpacer()
                        // EditEventContent draws the additional options inside this card.
                        Card {
                            EditEventContent(uiState, callbacks)
                        }
                        SectionSpacer()
                    }
                }
                // Drawn after the form inside the Box, so the loading overlay sits on top of it.
                if (uiState.loading) {
                    // Sized with matchParentSize, so it spans the Box over the whole form while
                    // loading is set.
                    Separator(Modifier.align(Alignment.TopCenter), Modifier.matchParentSize())
                }
                if (uiState.showCancelDialog) {
                    // Shown while showCancelDialog is set; discard and cancel each go to their own
                    // callback, and the dialog goes away only when the state clears that flag.
                    DiscardChangesDialog(
                        onDiscardChangesDiscard = callbacks.onDiscardChangesDiscard,
                        onDiscardChangesCancel = callbacks.onDiscardChangesCancel
                    )
                }
            }
        }
    }
}
