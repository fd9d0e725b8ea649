package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import extensions.replaceAll

class HourTypeCheckChange(
    private val viewModel: AddExperienceViewModel,
) : (HourType, Boolean) -> Unit {
    /**
     * Every matching entry is replaced with a copy carrying the new check state.
     */
    override fun invoke(p1: HourType, p2: Boolean) {
        viewModel.state = viewModel.state.copy(
            hourTypes = viewModel.state.hourTypes.replaceAll(p1, p1.copy(isChecked = p2))
        )
    }
}
