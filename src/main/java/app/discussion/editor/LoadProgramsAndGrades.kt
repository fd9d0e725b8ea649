/*
 * Stores the loaded program list on the view model and publishes it into a copied screen state,
 * along with a localized title for year groups.
 */
package app.discussion.editor

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel

class LoadProgramsAndGrades(private val viewModel: CreateEditDiscussionViewModel) {

    suspend operator fun invoke(programsAndGrades: List<ProgramDto>) {
        // The list is kept as a field as well as inside the state.
        viewModel.programs = programsAndGrades
        viewModel.state = (
            viewModel.state.copy(
                gradesTitle = viewModel.resources.getString(R.string.select_additional_year_groups),
                programsAndGrades = programsAndGrades
            )
        )
    }
}
