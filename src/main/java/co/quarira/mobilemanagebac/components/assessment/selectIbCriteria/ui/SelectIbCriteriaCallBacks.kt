/*
 * Groups the four user actions of the IB criteria selection screen so the hosting dialog can hand
 * them over as one value.
 */
package co.quarira.mobilemanagebac.components.assessment.selectIbCriteria.ui

import co.quarira.mobilemanagebac.components.assessment.data.IbCriteria

data class SelectIbCriteriaCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onSaveButtonClick: () -> Unit,
    val onCriteriaCheckboxClick: (IbCriteria) -> Unit,
    val onCriteriaDescriptorClick: (IbCriteria) -> Unit
)
