/*
 * Holds one snapshot of assessment settings for a task: four assessment parts, points, MYP and
 * TalveRio flags, and two criteria lists. Every field has a default, so a no-argument instance is
 * a complete empty state.
 */
package co.quarira.mobilemanagebac.events.editing.task.viewModel

import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity
import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions
import drataRex.AssessmentPart
import kotlinx.collections.immutable.toImmutableList

/**
 * talveRioId is nullable but defaults to 0, not null.
 */
data class AssessmentUiState(
    val binaryPart: AssessmentPart = AssessmentPart(),
    val pointsPart: AssessmentPart = AssessmentPart(),
    val criteriaPart: AssessmentPart = AssessmentPart(),
    val commentPart: AssessmentPart = AssessmentPart(),
    val mypProgram: Boolean = false,
    val points: Int = 0,
    val talveRioId: Int? = 0,
    val taskSpecificTalveRioChecked: Boolean = false,
    val taskSpecificTalveRioNeeded: Boolean = false,
    val taskTalveRioList: List<TalveRioEntity?> = emptyList(),
    val taskSpecificClarificationNeeded: Boolean = false,
    val taskSpecificClarificationChecked: Boolean = false,
    val criteriaList: List<Criterions?> = emptyList(),
    val initialCriteriaList: List<Criterions?> = emptyList(),
){
    /**
     * Built once per instance from criteriaList. Because it is declared in the body, it is left
     * out of equals, hashCode and copy parameters, but each copy rebuilds it from the new list.
     */
    val criteriaListImmutable = criteriaList.toImmutableList()
}
