/*
 * Draws the add or edit task screen from one EditTaskUiState and sends every user action to
 * EditTaskCallbacks. Optional rows appear only when their lists are non-empty or their flags are
 * set. Every field that takes a scroll state gets the same remembered scrollState. A Box stacks
 * the loading overlay and the discard dialog on top of the scrolling form, and taps on the form's
 * background clear keyboard focus.
 */
package app.editTask.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.appColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState
import app.ui.components.Card
import app.ui.components.HeaderSpacer
import app.ui.components.HeaderTextEditor
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.SettingsListItem
import app.ui.components.TextFieldWithHeader
import app.ui.components.ValidationError
import app.deadline.compose.DiscardChangesDialog
import app.deadline.compose.LabeledIconButton
import app.deadline.compose.Separator
import app.deadline.compose.levelSection
import app.assessment.ui.renderAssessmentScreen
import kotlinx.collections.immutable.toPersistentList

@Composable
fun TaskScreen(
    isTaskEdit: Boolean,
    state: EditTaskUiState,
    callbacks: EditTaskCallbacks,
) {
    // The top bar title depends on isTaskEdit: true gives the edit_task string and false gives
    // add_task. Tapping the labeled button always calls onCancel, in both modes.
    Scaffold(
        topBar = {
            val title = stringResource(if (isTaskEdit) R.string.edit_task else R.string.add_task)
            LabeledIconButton(
                text = title,
                onClick = callbacks.onCancel,
                content = { EditTaskToolbarContent(callbacks, state, isTaskEdit) },
            )
        },
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // Read once here so the tap handler and renderAssessmentScreen share the same focus manager.
            val focusManager = LocalFocusManager.current
            // A tap outside the fields drops the keyboard focus
            Column(
                Modifier
                    .background(appColors().backgroundSecondary)
                    .pointerInput(Unit) { ScrollResetCoroutine(focusManager)(this) }
            ) {
                // The scroll state is remembered once and passed to the scroll modifier and to
                // every field and error component below, so they all work on the same scroll
                // position.
                val scrollState = rememberScrollState()
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(appColors().backgroundPrimary)
                        .verticalScroll(scrollState)
                        .padding(
                            start = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                            end = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                            bottom = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                        )
                ) {
                    // The title field is always shown, and errorTitle is handed to it for display.
                    TextFieldWithHeader(
                        state.title,
                        stringResource(R.string.title),
                        callbacks.onChangeTitle,
                        state.errorTitle,
                        scrollState,
                    )
                    // The class row appears only in edit mode and is disabled with no chevron, so
                    // the chosen class shows as read-only text there.
                    if (isTaskEdit) {
                        SettingsListItem(
                            title = stringResource(R.string.class_),
                            enabled = false,
                            label = state.chosenClassTitle,
                            showChevron = false,
                            titleColor = appColors().textSecondary,
                        )
                    }
                    // The unit row appears only when units exist. remember(callbacks) keeps one
                    // UnitFieldClickAction until callbacks changes, so onClick stays the same
                    // object across recompositions. The label is null while no unit is chosen.
                    if (state.unitListImmutable.isNotEmpty()) {
                        SettingsListItem(
                            title = stringResource(R.string.unit),
                            enabled = true,
                            onClick = remember(callbacks) { UnitFieldClickAction(callbacks) },
                            label = state.chosenUnit?.title,
                            titleColor = appColors().textSecondary,
                        )
                    }
                    // This follows the unit row's pattern: the row is hidden when
                    // fenteRioListImmutable is empty, and its click action is remembered per
                    // callbacks.
                    if (state.fenteRioListImmutable.isNotEmpty()) {
                        SettingsListItem(
                            title = stringResource(R.string.lesson_experience),
                            enabled = true,
                            onClick = remember(callbacks) { FenteRioClickAction(callbacks) },
                            label = state.chosenFenteRio?.title,
                            titleColor = appColors().textSecondary,
                        )
                    }
                    // The whole due-date section is left out when dateTime is null. This guard is
                    // what makes the non-null assertion inside TaskDescriptionContent hold.
                    state.dateTime?.let {
                        SectionSpacer()
                        RequiredFieldLabel(text = stringResource(R.string.due_date_n_time), isRequired = true)
                        HeaderSpacer()
                        Card {
                            // A fresh TaskDescriptionContent is built on each composition and
                            // invoked at once to emit the date and time row.
                            TaskDescriptionContent(callbacks, state)()
                        }
                        ValidationError(state.errorDateTime, scrollState)
                    }
                    // Category is shown only when categories exist. categoryRequired is passed
                    // along, and the click action is remembered like the unit row's.
                    if (state.categoryListImmutable.isNotEmpty()) {
                        TaskCategoryField(
                            stringResource(R.string.category),
                            state.categoryRequired,
                            remember(callbacks) { CategoryClickAction(callbacks) },
                            state.chosenCategory,
                            state.errorCategory,
                            scrollState,
                        )
                    }
                    // The SL and HL level inputs, with their change callbacks and errorLevels,
                    // appear only when showLevels is true.
                    if (state.showLevels) {
                        levelSection(
                            state.levelsSl,
                            callbacks.onLevelsSLChange,
                            state.levelsHl,
                            callbacks.onLevelsHLChange,
                            state.errorLevels,
                            scrollState,
                            slText = state.slTitle,
                            hlText = state.hlTitle,
                        )
                    }
                    // The assessment types are copied into a persistent list before they reach
                    // AssessmentTypeList.
                    if (state.assessmentTypeListImmutable.isNotEmpty()) {
                        AssessmentTypeList(
                            state.assessmentTypeListImmutable.toPersistentList(),
                            state.chosenAssessmentType,
                            callbacks.onAssessmentTypeClick
                        )
                    }
                    HeaderTextEditor(
                        state.notesRte,
                        stringResource(R.string.details),
                        state.rteHost,
                        onClick = callbacks.onEditNotes
                    )
                    // Both conditions must hold: at least one of the criteria or points frameworks
                    // is enabled, and phaseYearType is non-null. For example, criteria enabled
                    // with phaseYearType null keeps the section hidden.
                    if (
                        (state.assessmentUiState.criteriaPart.enabledFramework ||
                            state.assessmentUiState.pointsPart.enabledFramework) &&
                        state.phaseYearType != null
                    ) {
                        SectionSpacer()
                        RequiredFieldLabel(text = state.phaseYearTitle)
                        HeaderSpacer()
                        Card {
                            EditTaskBodyContent(state, callbacks)
                        }
                    }

                    // The assessment section is always rendered and gets four error flags plus the
                    // shared scroll state.
                    renderAssessmentScreen(
                        focusManager,
                        state.assessmentUiState,
                        callbacks.assessmentCallbacks,
                        state.errorPoints,
                        state.errorEmptyTask,
                        state.errorAssessment,
                        state.errorEmptyCriteria,
                        scrollState,
                    )

                    // The additional options card always comes last in the form.
                    SectionSpacer()
                    RequiredFieldLabel(text = stringResource(R.string.additional_options))
                    HeaderSpacer()
                    Card {
                        EditTaskContent(callbacks, state)
                    }
                }
            }
            // The overlay is declared after the form inside the Box, so it draws on top.
            // matchParentSize makes it cover the whole form, and needLoadingBackground picks the
            // primary or secondary background color.
            if (state.loading) {
                Separator(
                    Modifier.align(Alignment.Center),
                    Modifier.matchParentSize(),
                    if (state.needLoadingBackground) appColors().backgroundPrimary else appColors().backgroundSecondary,
                )
            }
            // The discard dialog is added only while showCancelDialog is true, and it routes its
            // two buttons to the discard and cancel callbacks.
            if (state.showCancelDialog)
                DiscardChangesDialog(
                    callbacks.onDiscardChangesDiscard,
                    callbacks.onDiscardChangesCancel
                )
        }
    }
}
