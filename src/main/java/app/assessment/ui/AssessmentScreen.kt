/*
 * Builds the assessment block of an editing form from an AssessmentUiState and a bundle of
 * callbacks. Each of the four parts (points, comment, criteria, binary) is drawn through
 * AssessmentPartSection only when its enabledFramework flag is set. The points and criteria
 * sections add their own input content, while the comment and binary sections pass none. Error
 * strings and one shared ScrollState come from the caller and are passed down to the inputs and
 * validation messages. Every section receives the same focus-clearing callback, and nothing is
 * emitted at all when no part is enabled.
 */
package app.assessment.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.ui.AssessmentCallbacks
import co.quarira.mobilemanagebac.events.editing.task.viewModel.AssessmentUiState
import app.ui.components.HeaderSpacer
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import kotlinx.collections.immutable.toImmutableList
import unnamed.AssessmentPartSection

/**
 * Orchestrates and renders the assessment sections (points, comment, criteria, binary).
 */
@Composable
fun renderAssessmentScreen(
    focusManager: FocusManager = LocalFocusManager.current,
    uiState: AssessmentUiState,
    callbacks: AssessmentCallbacks,
    pointsError: String,
    errorEmptyTask: String,
    errorAssessment: String,
    criteriaError: String,
    scrollState: ScrollState,
) {
    // When all four flags are false, the header and the assessment-level error are skipped as
    // well, even if errorAssessment is non-empty.
    if (uiState.pointsPart.enabledFramework ||
        uiState.commentPart.enabledFramework ||
        uiState.criteriaPart.enabledFramework ||
        uiState.binaryPart.enabledFramework
    ) {
        // With no keys, remember keeps the first lambda across recompositions, so all sections
        // share one instance. It clears focus through the focusManager captured at that point,
        // passing false for the force argument.
        val onCancelClick: () -> Unit = remember { { focusManager.clearFocus(false) } }

        Column(modifier = Modifier) {
            SectionSpacer()
            // Header shown once above all enabled sections, with spacers before and after it.
            RequiredFieldLabel(
                text = stringResource(R.string.assessment),
            )
            HeaderSpacer()

            // Points part (grade input)
            if (uiState.pointsPart.enabledFramework) {
                // The points section wraps TaskGradeInput, which takes the points value, the
                // task-specific toggle state, both point errors and the shared scroll state.
                AssessmentPartSection(
                    assessmentPart = uiState.pointsPart,
                    content = {
                        TaskGradeInput(
                            points = uiState.points,
                            showTaskSpecificTalveRio = uiState.taskSpecificTalveRioNeeded,
                            isTaskSpecificTalveRioChecked = uiState.taskSpecificTalveRioChecked,
                            onPointsValueChange = callbacks.onPointsValueChange,
                            onPointsPlusClick = callbacks.onPointsPlusClick,
                            onPointsMinusClick = callbacks.onPointsMinusClick,
                            onAdjustTaskTalveRioClick = callbacks.onAdjustTaskTalveRioClick,
                            onTaskSpecificTalveRioClick = callbacks.onTaskSpecificTalveRioClick,
                            onClearFocus = onCancelClick,
                            pointsError = pointsError,
                            errorEmptyTask = errorEmptyTask,
                            scrollState = scrollState,
                        )
                    },
                    onStateChange = callbacks.onPointsChange,
                    onClearFocus = onCancelClick,
                )
            }

            // Comment part
            if (uiState.commentPart.enabledFramework) {
                // Passing null content means this section adds no body of its own, only the part
                // state and its change callback.
                AssessmentPartSection(
                    assessmentPart = uiState.commentPart,
                    content = null,
                    onStateChange = callbacks.onCommentChange,
                    onClearFocus = onCancelClick,
                )
            }

            // Criteria part
            if (uiState.criteriaPart.enabledFramework) {
                // The criteria section passes the list with null entries removed, so [a, null, b]
                // reaches CriteriaList as the immutable list [a, b].
                AssessmentPartSection(
                    assessmentPart = uiState.criteriaPart,
                    content = {
                        CriteriaList(
                            showTaskSpecificClarification = uiState.taskSpecificClarificationNeeded,
                            taskSpecificClarificationChecked = uiState.taskSpecificClarificationChecked,
                            onTaskSpecificClarificationClick = callbacks.onTaskSpecificClarificationClick,
                            criteriaList = uiState.criteriaList.filterNotNull().toImmutableList(),
                            onCriteriaCheckboxClick = callbacks.onCriteriaCheckboxClick,
                            onCriteriaDescriptorClick = callbacks.onCriteriaDescriptorClick,
                            error = criteriaError,
                            scrollState = scrollState,
                        )
                    },
                    onStateChange = callbacks.onCriteriaChange,
                    onClearFocus = onCancelClick,
                )
            }

            // Binary part
            if (uiState.binaryPart.enabledFramework) {
                // The binary part follows the same pattern as the comment part and has no extra
                // content.
                AssessmentPartSection(
                    assessmentPart = uiState.binaryPart,
                    content = null,
                    onStateChange = callbacks.onBinaryChange,
                    onClearFocus = onCancelClick,
                )
            }

            // The assessment-level error appears below all sections only when its text is
            // non-empty, and it uses the shared scroll state as its offset.
            if (errorAssessment.isNotEmpty()) {
                ValidationError(
                    text = errorAssessment,
                    offset = scrollState,
                )
            }
        }
    }
}
