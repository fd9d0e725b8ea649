/*
 * Applies a chosen assessment type to the task editor state. It compares the previous choice's
 * available and required assessment lists with the new item's. When neither list differs, only the
 * chosen type is swapped. Otherwise each assessment part is rebuilt through the view model's
 * buildCheckState, and the task-specific TalveRio fields are reset.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentTypesItem
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class ApplyAssessmentTypes(val viewModel: EditTaskViewModel, val item: AssessmentTypesItem) : () -> Unit {
    override fun invoke() {
        val prev = viewModel.getAssessmentUiState()
        val previousSelection = viewModel.stateFlow.value.chosenAssessmentType

        // If the previous choice is null and the item's lists are also null, the comparison counts
        // as unchanged; a null previous choice against a non-null list counts as changed.
        val availableChanged = previousSelection?.availableAssessments?.sortedWith(NaturalStringComparator()) !=
            item.availableAssessments?.sortedWith(LexicalStringComparator())
        val requiredChanged = previousSelection?.requiredAssessments?.sortedWith(AlphabeticalStringComparator()) !=
            item.requiredAssessments?.sortedWith(StringKeyComparator())

        // Same available and required assessments as before: only the chosen type is replaced.
        if (!availableChanged && !requiredChanged) {
            viewModel.setState {
                copy(
                    chosenAssessmentType = item,
                )
            }
            return
        }

        // When editing, the stored points are kept; a new task starts again at 0.
        val savedPoints = if (viewModel.isEditMode) prev.points else 0
        val points = viewModel.buildCheckState(prev.pointsPart, item.availableAssessments, item.requiredAssessments, "points")
        val criteria = viewModel.buildCheckState(prev.criteriaPart, item.availableAssessments, item.requiredAssessments, "criteria")
        val binary = viewModel.buildCheckState(prev.binaryPart, item.availableAssessments, item.requiredAssessments, "binary")
        val comment = viewModel.buildCheckState(prev.commentPart, item.availableAssessments, item.requiredAssessments, "comment")

        // In edit mode, points and criteria stay checked if they are now required or were checked
        // before, so a part that was checked and is now optional stays checked; binary and comment
        // take the rebuilt state as it is.
        viewModel.setState {
            copy(
                chosenAssessmentType = item,
                assessmentUiState = prev.copy(
                    binaryPart = binary,
                    pointsPart = if (viewModel.isEditMode) points.withChecked(points.required || prev.pointsPart.checked) else points,
                    criteriaPart = if (viewModel.isEditMode) criteria.withChecked(criteria.required || prev.criteriaPart.checked) else criteria,
                    commentPart = comment,
                    points = savedPoints,
                    taskSpecificTalveRioChecked = false,
                    taskTalveRioList = emptyList(),
                    taskSpecificTalveRioNeeded = false,
                ),
            )
        }
    }
}
