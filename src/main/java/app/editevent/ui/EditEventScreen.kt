/*
 * Renders the form for adding or editing an event from an EditEventUiState and forwards field
 * edits and clicks to the matching EditEventCallbacks lambdas, so the screen keeps no form values
 * of its own. isEditMode only switches the toolbar title and the save button's description between
 * edit and add wording. The body is a scrollable column of fields. A loading overlay and a
 * discard-changes dialog are drawn on top when the state's flags ask for them. One scroll state is
 * shared by several fields.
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
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventCallbacks
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import components.AudienceSelector
import components.FormCard
import components.FormDivider
import components.FormSpacer
import components.NotesField
import app.ui.components.SectionHeader
import components.SelectField
import app.ui.components.TextFieldWithHeader
import composables.DateTimeField
import app.deadline.compose.DiscardChangesDialog
import loading.LoadingOverlay
import composables.LocationField
import app.deadline.compose.ToolbarFaria
import model.LocationType
import app.ui.theme.LocalThemeColors

@Composable
fun EditEventScreen(isEditMode: Boolean, uiState: EditEventUiState, callbacks: EditEventCallbacks) {
    // The Scaffold's content padding is applied to the Box so that the form and its overlays start
    // below the toolbar.
    Scaffold(
        topBar = {
            ToolbarFaria(
                title = stringResource(if (isEditMode) R.string.edit_event else R.string.add_event),
                onBackClick = callbacks.onNavigationClick,
                endContent = {
                    IconButton(
                        onClick = callbacks.onSaveClick,
                        enabled = !uiState.isLoading
                    ) {
                        // The check icon is enabled through its IconButton only while
                        // uiState.isLoading is false, so save cannot be pressed again during a
                        // pending load.
                        Icon(
                            painter = painterResource(R.drawable.vector_check),
                            contentDescription = stringResource(if (isEditMode) R.string.save else R.string.add),
                            tint = LocalThemeColors.current.backgroundColor
                        )
                    }
                }
            )
        }
    ) { paddingValue ->
        Box(
            modifier = Modifier.padding(paddingValue)
        ) {
            // The focus manager is read once here and captured by the tap handler below.
            val focusManager = LocalFocusManager.current
            // pointerInput is keyed on Unit, so the tap detector is installed once and is not
            // restarted on recomposition.
            Column(
                modifier = Modifier
                    .background(LocalThemeColors.current.secondaryBackgroundColor)
                    // Tapping outside the fields clears the focus
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
            ) {
                // This one scroll state drives the inner column and is also handed to the name,
                // location and date fields, so all of them act on the same scroll position.
                val scrollState = rememberScrollState()
                // Modifier order matters here: the background is drawn before verticalScroll, so
                // it fills the viewport, while the padding comes after the scroll, so the
                // horizontal inset belongs to the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalThemeColors.current.formBackgroundColor)
                        .verticalScroll(scrollState)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                ) {
                    TextFieldWithHeader(
                        text = uiState.name,
                        header = stringResource(R.string.name),
                        onValueChange = callbacks.onNameChange,
                        error = uiState.nameError,
                        scrollState = scrollState,
                        singleLine = true
                    )
                    // The category row is hidden when there are no categories; with no category
                    // selected, it shows an empty value.
                    if (uiState.categories.isNotEmpty()) {
                        SelectField(
                            title = stringResource(R.string.category),
                            onClick = { callbacks.onCategoryClick() },
                            value = uiState.selectedCategory?.name ?: ""
                        )
                    }
                    // The arguments are positional, so their order must match LocationField's
                    // parameters. The last boolean is true only when the location type is ZOOM.
                    LocationField(
                        uiState.location,
                        stringResource(R.string.location),
                        uiState.locationResults,
                        callbacks.onLocationChange,
                        callbacks.onLocationSelect,
                        true,
                        callbacks.onLocationTypeChange,
                        uiState.locationType == LocationType.ZOOM,
                        scrollState
                    )
                    NotesField(
                        text = uiState.notes,
                        header = stringResource(R.string.notes),
                        hint = uiState.notesHint,
                        onValueChange = callbacks.onNotesChange
                    )
                    FormDivider()
                    // Audience entries come from the state; additions and removals are reported
                    // separately through the two callbacks.
                    AudienceSelector(
                        uiState.audience,
                        callbacks.onAudienceAdd,
                        callbacks.onAudienceRemove
                    )
                    // No date row is drawn until the state has a start date.
                    if (uiState.startDate != null) {
                        DateTimeField(
                            stringResource(R.string.date_n_time),
                            uiState.startDate,
                            uiState.isAllDay,
                            uiState.duration,
                            uiState.endDate,
                            callbacks.onAllDayChange,
                            callbacks.onStartDateChange,
                            callbacks.onEndDateChange,
                            callbacks.onRepeatClick,
                            scrollState
                        )
                    }
                    FormDivider()
                    SectionHeader(title = stringResource(R.string.additional_options))
                    FormSpacer()
                    FormCard {
                        // AdditionalOptions receives the whole state and callback set, so its
                        // options follow the same state-in, callbacks-out pattern.
                        AdditionalOptions(uiState, callbacks)
                    }
                    FormDivider()
                }
            }
            // The overlay is declared after the column, so it is drawn over the form.
            // matchParentSize makes it cover the Box without changing the Box's size.
            if (uiState.isLoading) {
                LoadingOverlay(
                    overlayModifier = Modifier.matchParentSize(),
                    indicatorModifier = Modifier.align(Alignment.Center)
                )
            }
            // The dialog stays visible for as long as the state flag is set; confirming or
            // dismissing it is only reported through the callbacks.
            if (uiState.isDiscardDialogVisible) {
                DiscardChangesDialog(callbacks.onDiscardConfirm, callbacks.onDiscardDismiss)
            }
        }
    }
}
