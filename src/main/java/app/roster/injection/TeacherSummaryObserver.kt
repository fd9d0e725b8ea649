package app.roster.injection

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.school.domain.model.Teacher

/**
 * Observes the teacher list and updates the teacher summary header in the UI.
 * Directly mutates binding views – thin bridge to the UI layer.
 */
class TeacherSummaryObserver(
    private val fragment: ClassFilterRosterFragment
) {
    /**
     * The count is pluralised from the passed list's size, so zero, one and many teachers get the
     * matching quantity string.
     */
    suspend fun update(teachers: List<Teacher>) {
        fragment.binding.tvTeacherCount.text =
            fragment.resources.getQuantityText(R.plurals.plurals_teachers, teachers.size)
        // The names come from the passed teacher list, comma-joined by the default
        // separator.
        fragment.binding.tvTeacherNames.text = teachers
            .joinToString { it.fullName }
    }
}
