/*
 * Forwards each program ID it receives to selectProgram on the fragment's view model, which is
 * read again on every call.
 */
package app.roster.injection

import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment

class ClassFilterIntegerHandler(
    private val fragment: ClassFilterRosterFragment
) : (Int) -> Unit {
    override fun invoke(programId: Int) {
        val viewModel = fragment.viewModel
        viewModel.selectProgram(programId)
    }
}
