/*
 * Renders the add-or-edit form for an online lesson as a Compose screen that reads every value
 * from an EditEvdeRelUiState and reports every user action through an EditEvdeRelCallbacks bundle.
 * Apart from a scroll state and the focus manager it keeps no state of its own, so edits appear
 * only after the caller supplies a new uiState. The isEditing flag switches the toolbar strings
 * and locks the unit and lesson-experience rows. Optional rows appear only when their data exists.
 * A loading overlay and a discard dialog are stacked over the form inside one Box.
 */
package app.lesson.location

import androidx.compose.runtime.Composable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelCallbacks
import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EvdeRelLocationContent
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelUiState

import kotlinx.collections.immutable.persistentListOf
import zoom.SessionBoundary

import zoom.MeetingLinkType
import app.ui.components.Card
import app.ui.components.HeaderTextEditor
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionHeaderSpacer
import app.ui.components.SectionSpacer
import app.ui.components.SettingsListItem
import app.ui.components.TextFieldWithHeader
import app.ui.components.TitleBlock
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import app.ui.theme.LocalThemeColors
import app.deadline.compose.ToolbarFaria
import app.deadline.compose.DateTimeRangePicker
import app.deadline.compose.DiscardChangesDialog
import app.deadline.compose.levelSection
import app.deadline.compose.Separator

/**
 * Builds the toolbar, the scrolling form and the overlays; with isEditing true the strings read
 * edit and save, and with false they read add.
 */
@Composable
fun EditEvdeRelContent(
    isEditing: Boolean,
    uiState: EditEvdeRelUiState,
    callbacks: EditEvdeRelCallbacks,
) {
    // The check button is disabled while uiState.loading is true, so onAdd cannot fire again while
    // a request is in progress.
    Scaffold(
        topBar = {
            ToolbarFaria(
                title = stringResource(
                    if (isEditing) R.string.edit_online_lesson
                    else R.string.add_online_lesson
                ),
                onBackClick = callbacks.onCancel,
                endContent = {
                    IconButton(
                        onClick = callbacks.onAdd,
                        enabled = !uiState.loading,
                    ) {
                        // The content description follows the same isEditing choice as the title,
                        // so screen readers hear save or add to match the screen's mode.
                        Icon(
                            painter = painterResource(R.drawable.vector_check),
                            contentDescription = stringResource(
                                if (isEditing) R.string.save
                                else R.string.add
                            ),
                            tint = LocalThemeColors.current.toolbarIcon,
                        )
                    }
                },
            )
        }
    ) {
        // Applies the Scaffold's inner padding so the form starts below the top bar; the Box lets
        // the loading overlay and the dialog draw on top of the form.
        Box(modifier = Modifier.padding(it)) {
            // Taken here so the tap handler below can clear focus from whichever text field holds
            // it.
            val focusManager = LocalFocusManager.current
            // With pointerInput keyed on Unit, the tap detector is installed once and is not
            // restarted on recomposition; a tap clears focus.
            Column(modifier = Modifier
                .background(AppTheme.colors.screenBackground)
                .pointerInput(Unit) {
                    // Clears the focus on a tap
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
            ) {
                // This one state drives the column's scrolling and is also passed to each child
                // that takes a scrollState.
                val scrollState = rememberScrollState()
                // The padding is applied after verticalScroll, so it lies inside the scrolled
                // content rather than around the viewport.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.contentBackground)
                    .verticalScroll(scrollState)
                    .padding(
                        start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        bottom = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    )
                ) {
                    // Header
                    SectionSpacer()
                    // Fixed hint banner; its text comes only from string resources and not from
                    // uiState.
                    TitleBlock(
                        backgroundColor = AppTheme.colors.hintBackground,
                        borderColor = AppTheme.colors.hintContent,
                        title = stringResource(R.string.online_lesson_hint_title),
                        subTitle = stringResource(R.string.online_lesson_hint_subtitle)
                    )

                    // Title
                    TextFieldWithHeader(
                        text = uiState.title,
                        headerText = stringResource(R.string.title),
                        onValueChange = callbacks.onChangeTitle,
                        errorText = uiState.errorTitle,
                        scrollState = scrollState,
                    )

                    // Class
                    SettingsListItem(
                        title = stringResource(R.string.class_),
                        showChevron = false,
                        label = uiState.chosenClass,
                        enabled = false
                    )

                    // Unit
                    if (uiState.unitList.isNotEmpty()) {
                        // Shown only when units exist; the label is null when no unit is chosen
                        // yet.
                        SettingsListItem(
                            title = stringResource(R.string.unit),
                            onClick = { callbacks.onUnitSpinnerClick() },
                            label = uiState.chosenUnit?.title,
                            enabled = !isEditing,
                            titleColor = AppTheme.colors.secondaryText
                        )
                    }

                    // Lesson Experience
                    if (uiState.fenteRioListImmutable.isNotEmpty()) {
                        // Same pattern as the unit row, driven by fenteRioListImmutable and
                        // chosenFenteRio, and also locked while editing.
                        SettingsListItem(
                            title = stringResource(R.string.lesson_experience),
                            onClick = { callbacks.onFenteRioClick() },
                            label = uiState.chosenFenteRio?.title,
                            enabled = !isEditing,
                            titleColor = AppTheme.colors.secondaryText
                        )
                    }

                    // Dates and time
                    if (uiState.startsDateTime != null && uiState.endsDateTime != null) {
                        // The picker is drawn only when both ends are set. Both start callbacks
                        // replace a null boundary with START, and the end-date callback replaces
                        // it with END.
                        DateTimeRangePicker.show(
                            startTime = uiState.startsDateTime,
                            endTime = uiState.endsDateTime,
                            onStartsDateClick = { d, b -> callbacks.onStartsDateClick(d, b ?: SessionBoundary.START) },
                            onStartsTimeClick = { d, b -> callbacks.onStartsTimeClick(d, b ?: SessionBoundary.START) },
                            onEndsDateClick = { d, b -> callbacks.onEndsDateClick(d, b ?: SessionBoundary.END) },
                            onEndsTimeClick = { d, b -> callbacks.onStartsTimeClick(d, b ?: SessionBoundary.END) },
                            error = uiState.errorDateTime,
                            scrollState = scrollState,
                        )
                    }

                    // Location
                    val isZoomPairEnabled = uiState.zoomLinkGeneratedSuccessful != true
                    // Read into locals so the ZOOM and CUSTOM content lambdas below capture these
                    // values rather than uiState and callbacks.
                    val customLink = uiState.customEvdeRelLink
                    val onCustomLinkChange = callbacks.onCustomLocationUrlChange
                    val onZoomPairClick = callbacks.zoomPairClicked
                    // Pairs each MeetingLinkType with the composable to show for it; which one
                    // shows is left to EvdeRelLocationSection, based on chosenLocation.
                    EvdeRelLocationSection(
                        scrollState = scrollState,
                        options = uiState.locationOptionsListImmutable,
                        onOptionSelect = callbacks.onLessonLocationChange,
                        contents = persistentListOf(
                            EvdeRelLocationContent(type = MeetingLinkType.ZOOM) {
                                // The pair button stays enabled while zoomLinkGeneratedSuccessful
                                // is null or false and is disabled only once it is true.
                                ZoomPairSection(
                                    isZoomPairEnabled = isZoomPairEnabled,
                                    onZoomPairClick = onZoomPairClick
                                )
                            },
                            EvdeRelLocationContent(type = MeetingLinkType.CUSTOM) {
                                // The custom link text and its change callback are passed straight
                                // through, so the field shows exactly uiState.customEvdeRelLink.
                                CustomLinkSection(
                                    customLink = customLink,
                                    onLinkChange = onCustomLinkChange
                                )
                            }
                        ),
                        selectedOption = uiState.chosenLocation,
                        error = uiState.errorLocation,
                    )

                    // Levels
                    if (uiState.showLevels) {
                        // SL and HL are separate flags with separate callbacks; a single
                        // errorLevels message covers both.
                        levelSection(
                            slChecked = uiState.levelsSl,
                            onSlChange = callbacks.onLevelsSLChange,
                            hlChecked = uiState.levelsHl,
                            onHlChange = callbacks.onLevelsHLChange,
                            errorMessage = uiState.errorLevels,
                            scrollState = scrollState
                        )
                    }

                    // Details
                    HeaderTextEditor(
                        textRte = uiState.notesRte,
                        headerText = stringResource(R.string.details),
                        host = uiState.rteHost,
                        onClick = callbacks.onEditNotes
                    )

                    // Gap before the settings group, between the form fields and the required
                    // label.
                    SectionSpacer()

                    // Section label drawn with RequiredFieldLabel.
                    RequiredFieldLabel(text = stringResource(R.string.online_lesson_settings))

                    // Gap between the label and its card.
                    SectionHeaderSpacer()
                    // Online lesson settings
                    Card {
                        // Receives the whole callbacks bundle and uiState instead of single
                        // fields.
                        EvdeRelSettingsContent(callbacks, uiState)
                    }

                    // The same spacer, label and card sequence is repeated for the additional
                    // options group.
                    SectionSpacer()

                    // Label for the email notification card below.
                    RequiredFieldLabel(text = stringResource(R.string.additional_options))

                    // Gap between the label and the second card.
                    SectionHeaderSpacer()
                    // Additional options
                    Card {
                        // Receives the same callbacks and uiState as the settings card.
                        EmailNotificationContent(callbacks, uiState)
                    }
                }
            }

            // Drawn after the Column, so while loading it sits on top of the form.
            if (uiState.loading) {
                // Centered and sized to the Box with matchParentSize, so it covers the whole form
                // area.
                Separator(Modifier.align(Alignment.Center), Modifier.matchParentSize())
            }

            // The dialog stays up while showCancelDialog is true; closing it depends on one of its
            // two callbacks updating the state.
            if (uiState.showCancelDialog) {
                DiscardChangesDialog(
                    onDiscardChangesDiscard = callbacks.onDiscardChangesDiscard,
                    onDiscardChangesCancel = callbacks.onDiscardChangesCancel
                )
            }
        }
    }
}
