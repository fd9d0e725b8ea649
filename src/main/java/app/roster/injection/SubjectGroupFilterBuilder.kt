/*
 * Rebuilds the subject group section of the roster filter screen. An empty list clears and hides
 * the container. Otherwise one titled filter view is added whose entries carry each group's name,
 * id and icon. The view model's loading flag is set while the view is built.
 */
package app.roster.injection

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.school.domain.model.SubjectGroup
import roster.filter.AppliedRosterFilters

/**
 * Builds the subject group filter section with checkboxes.
 */
class SubjectGroupFilterBuilder(
    private val fragment: ClassFilterRosterFragment,
    private val filterState: AppliedRosterFilters
) {
    suspend fun build(groups: List<SubjectGroup>) {
        fragment.binding.llSubjectGroups.removeAllViews()
        fragment.binding.llSubjectGroups.setVisible(groups.isNotEmpty())
        if (groups.isEmpty()) return

        fragment.viewModel.setLoading(true)
        // Checked state merges the earlier selection with the applied filter: an entry stays
        // checked if a checked box with its id exists or its id is in the applied set; a null set
        // checks every group.
        fragment.binding.llSubjectGroups.addView(
            fragment.createFilterView(
                fragment.getString(R.string.subject_groups),
                groups.map { group ->
                    val isChecked = fragment.viewModel.checkBoxes.entries
                        .firstOrNull { it.key.id == group.id }
                        ?.key?.isChecked == true ||
                            (filterState.selectedSubjectGroupsIds?.contains(group.id) ?: true)
                    FilterEntity(group.name, isChecked, id = group.id, icon = group.icon)
                }.toHashSet(),
                fragment.requireContext()
            )
        )
        fragment.viewModel.setLoading(false)
    }
}
