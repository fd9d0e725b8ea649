package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import utils.replaceItem

class HourTypeCheckChange(
    private val viewModel: AddExperienceViewModel,
) : (HourType, Boolean) -> Unit {
    /**
     * Every matching entry is replaced with a copy carrying the new check state.
     */
    override fun invoke(p1: HourType, p2: Boolean) {
        viewModel.state = viewModel.state.copy(
            hourTypes = replaceItem(p1, p1.copy(checked = p2), viewModel.state.hourTypes)
        )
    }
}
