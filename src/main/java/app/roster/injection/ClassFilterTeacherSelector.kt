/*
 * Keeps the groupOptionsState entries whose id appears in the selected list, in their original
 * order, and writes them into courseOptionsState.
 */
package app.roster.injection

import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.school.domain.model.Teacher

class ClassFilterTeacherSelector(
    private val fragment: ClassFilterRosterFragment
) : (List<*>) -> Unit {

    override fun invoke(selected: List<*>) {
        val viewModel = fragment.viewModel
        val groups = viewModel.groupOptionsState.value as Iterable<*>

        val teachers = ArrayList<Teacher>()

        for (element in groups) {
            // Each entry must be a Teacher, or the cast throws. Example: with groups of ids 1, 2,
            // 3 and selected [3, 1], the result holds 1 then 3.
            if (selected.contains((element as Teacher).id)) {
                teachers.add(element)
            }
        }

        viewModel.courseOptionsState.value = teachers
    }
}
