/*
 * Copies the state with supervisorName set to the new text, leaving every other field unchanged.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel

class SupervisorNameChange(
    private val viewModel: AddExperienceViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) {
        // The name is stored exactly as typed, with no trimming or validation here.
        viewModel.state = viewModel.state.copy(
            supervisorName = name
        )
    }
}
