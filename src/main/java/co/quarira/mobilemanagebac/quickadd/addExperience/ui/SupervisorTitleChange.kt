/*
 * Copies the state with supervisorTitle set to the new text, leaving every other field unchanged.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel

class SupervisorTitleChange(
    private val viewModel: AddExperienceViewModel,
) : (String) -> Unit {
    override fun invoke(title: String) {
        // The title is stored exactly as typed, with no trimming or validation here.
        viewModel.state = viewModel.state.copy(
            supervisorTitle = title
        )
    }
}
