package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import category.SetCreativityHoursLambda
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel

/**
 * Click handler that bumps creativity hours through the shared view model increment.
 */
class CreativityHoursPlusClick(
    private val viewModel: AddExperienceViewModel,
) : () -> Unit {
    override fun invoke() {
        // SetCreativityHoursLambda receives the incremented value and writes it back into the state.
        viewModel.increment(viewModel.state.creativityHours, SetCreativityHoursLambda(viewModel))
    }
}
