/*
 * Draws the add or edit deadline form from one EditDeadlineUiState snapshot and hands user actions
 * to EditDeadlineCallbacks instead of changing the form's data itself. A Scaffold holds a toolbar
 * with back and confirm actions. Its body is a Box whose scrolling column stacks the name,
 * optional project template and category, notes, an optional due date, file uploads and additional
 * options. A loading overlay and a discard dialog are drawn over the column when the state asks
 * for them. isEditing only switches titles, labels and how the project template appears.
 */
package deadline.compose

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.deadline.ui.EditDeadlineCallbacks
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import app.deadline.compose.DiscardChangesDialog
import loading.LoadingOverlay
import zoom.SessionBoundary
import app.deadline.compose.TemplateOptionPicker
import app.deadline.compose.ToolbarFaria
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import app.ui.components.Card
import app.ui.components.DateTimeRow
import app.ui.components.FileUploadSection
import kotlinx.collections.immutable.toImmutableList
import app.ui.components.HeaderSpacer
import app.ui.components.HeaderTextEditor
import app.ui.components.SectionTitle
import app.ui.components.SectionSpacer
import app.ui.components.SettingsListItem
import app.ui.components.TextFieldWithHeader
import app.ui.components.ValidationError

/**
 * Apart from the remembered scroll state and the focus manager, nothing here holds state, so what
 * is shown changes only when the caller passes a new uiState.
 */
@Composable
fun DeadlineScreen(
    isEditing: Boolean,
    uiState: EditDeadlineUiState,
    callbacks: EditDeadlineCallbacks
) {
    // The confirm button is disabled while uiState.loading is true, so onAdd cannot fire again
    // while the overlay is shown.
    Scaffold(
        topBar = {
            ToolbarFaria(
                title = stringResource(if (isEditing) R.string.edit_deadline else R.string.add_deadline),
                onBackClick = callbacks.onCancel,
                endContent = {
                    IconButton(
                        onClick = callbacks.onAdd,
                        enabled = !uiState.loading
                    ) {
                        // The description follows isEditing like the title does, so accessibility
                        // services announce Save when editing and Add when creating.
                        Icon(
                            painter = painterResource(R.drawable.vector_check),
                            contentDescription = stringResource(if (isEditing) R.string.save else R.string.add),
                            tint = AppTheme.colors.toolbarIconTint
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // The focus manager is read here in composable scope because the tap lambda below is
            // not composable and cannot read CompositionLocals itself.
            val focusManager = LocalFocusManager.current
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.colorDrawableBackground)
                    .pointerInput(Unit) {
                        // Tapping outside the fields clears the focus
                        detectTapGestures {
                            // With force set to false, a focused component that refuses to give up
                            // focus keeps it.
                            focusManager.clearFocus(false)
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The scroll state is remembered so its position survives recomposition. The same
                // instance drives the scrolling column, the name field and the date validation
                // error.
                val scrollState = rememberScrollState()
                // The outer column paints colorDrawableBackground and catches taps. This inner
                // column fills it with contentBackground, scrolls, and carries the side padding.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.contentBackground)
                        .verticalScroll(scrollState)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name is marked required, and any message in uiState.errorName is passed
                    // to the field as its error text.
                    TextFieldWithHeader(
                        text = uiState.name,
                        headerText = stringResource(R.string.name),
                        onValueChange = callbacks.onChangeName,
                        errorText = uiState.errorName,
                        scrollState = scrollState,
                        required = true
                    )
                    // The template and category rows appear only under this flag. Inside it, each
                    // row also has its own visibility check.
                    if (uiState.showCategoriesAndProjectTemplate) {
                        if (isEditing) {
                            // In edit mode an existing template link is shown but never offered
                            // for change, and nothing is drawn when no template is chosen.
                            if (uiState.chosenProjectTemplate != null) {
                                // enabled = false with no chevron makes this a read-only label for
                                // the linked template's title.
                                SettingsListItem(
                                    title = stringResource(R.string.this_deadline_is_linked_to),
                                    label = uiState.chosenProjectTemplate.title,
                                    showChevron = false,
                                    enabled = false
                                )
                            }
                        } else {
                            // In add mode the picker needs both showProjectTemplate and at least
                            // one template. An empty list hides it instead of showing a picker
                            // with no options.
                            if (uiState.showProjectTemplate && uiState.projectTemplateListImmutable.isNotEmpty()) {
                                TemplateOptionPicker(
                                    options = uiState.projectTemplateListImmutable,
                                    onOptionSelect = callbacks.onProjectTemplateClick,
                                    onClear = callbacks.onProjectTemplateClear
                                )
                            }
                        }
                        if (uiState.showCategory && uiState.categoryListImmutable.isNotEmpty()) {
                            // A null chosenCategory shows as an empty label, so the row still
                            // appears before any category is picked.
                            val value = uiState.chosenCategory ?: ""
                            SettingsListItem(
                                title = stringResource(R.string.category),
                                label = value,
                                onClick = { callbacks.onCategorySpinnerClick() }
                            )
                        }
                    }
                    HeaderTextEditor(
                        textRte = uiState.notesRte,
                        headerText = stringResource(R.string.notes),
                        host = uiState.rteHost,
                        onClick = callbacks.onEditNotes
                    )
                    // When dateTime is null, the whole date section is skipped, including its
                    // spacer, title, card and validation error.
                    if (uiState.dateTime != null) {
                        SectionSpacer()
                        SectionTitle(
                            title = stringResource(R.string.date_n_time)
                        )
                        HeaderSpacer()
                        Card {
                            // The row only uses SessionBoundary.START. A null boundary from it is
                            // replaced with START, so the callbacks always get a non-null value.
                            // For example, onDateClick(date, null) becomes
                            // callbacks.onDateClick(date, START).
                            DateTimeRow(
                                title = stringResource(R.string.due_date),
                                dateTime = uiState.dateTime,
                                onDateClick = { date, boundary -> callbacks.onDateClick(date, boundary ?: SessionBoundary.START) },
                                onTimeClick = { date, boundary -> callbacks.onTimeClick(date, boundary ?: SessionBoundary.START) },
                                sessionBoundary = SessionBoundary.START
                            )
                        }
                        // The shared scroll state is passed as the offset for the date error.
                        ValidationError(text = uiState.errorDateTime, offset = scrollState)
                    }
                    SectionSpacer()
                    // The assets are copied into an immutable list each time this recomposes, and
                    // the upload section receives only that copy.
                    FileUploadSection(
                        files = uiState.assets.toImmutableList(),
                        onUploadFileClick = callbacks.onUploadFileClick,
                        onRemoveFileClick = callbacks.onRemoveUploadedFileClick,
                    )
                    SectionSpacer()
                    SectionTitle(
                        title = stringResource(R.string.additional_options)
                    )
                    HeaderSpacer()
                    Card {
                        // The additional options are handled by EditDeadlineContent, which gets
                        // the same state and callbacks inside this card.
                        EditDeadlineContent(
                            state = uiState,
                            callbacks = callbacks
                        )
                    }
                    SectionSpacer()
                }
            }
            // The overlay is declared after the column in the Box, so it draws on top.
            // matchParentSize stretches it over the form's area without changing the Box's size.
            if (uiState.loading) {
                LoadingOverlay(Modifier.align(Alignment.Center), Modifier.matchParentSize())
            }
            // The first callback handles discarding changes and the second handles cancelling the
            // dialog.
            if (uiState.showCancelDialog) {
                DiscardChangesDialog(
                    callbacks.onDiscardChangesDiscard,
                    callbacks.onDiscardChangesCancel
                )
            }
        }
    }
}
