/*
 * A suspend callback that shows a received Program in the fragment. Its name goes into
 * tvProgrammeSelected and its icon is loaded into ivProgrammeSelected.
 */
package app.roster.injection

import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.school.domain.model.Program
import app.util.extension.loadIcon

class ClassFilterProgrammeContinuation(
    private val fragment: ClassFilterRosterFragment
) : suspend (Program?) -> Unit {
    override suspend fun invoke(program: Program?) {
        // A null program leaves the current name and icon as they are.
        if (program != null) {
            fragment.binding.tvProgrammeSelected.text = program.name
            val imageView = fragment.binding.ivProgrammeSelected
            imageView.loadIcon(program.icon, null)
        }
    }
}
