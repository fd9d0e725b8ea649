/*
 * Groups the assessment editor's handlers into one value: toggles receive a Boolean, the points
 * field its raw String, plus/minus and adjust take nothing, and criteria actions receive the
 * chosen Criterions.
 */
package co.quarira.mobilemanagebac.events.editing.task.ui

import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions

/**
 * Being a data class, two instances are equal only when every lambda property is equal.
 */
data class AssessmentCallbacks(
    val onCommentChange: (Boolean) -> Unit,
    val onBinaryChange: (Boolean) -> Unit,
    val onPointsChange: (Boolean) -> Unit,
    val onCriteriaChange: (Boolean) -> Unit,
    val onPointsValueChange: (String) -> Unit,
    val onPointsPlusClick: () -> Unit,
    val onPointsMinusClick: () -> Unit,
    val onTaskSpecificTalveRioClick: (Boolean) -> Unit,
    val onAdjustTaskTalveRioClick: () -> Unit,
    val onTaskSpecificClarificationClick: (Boolean) -> Unit,
    val onCriteriaCheckboxClick: (Criterions) -> Unit,
    val onCriteriaDescriptorClick: (Criterions) -> Unit,
)
