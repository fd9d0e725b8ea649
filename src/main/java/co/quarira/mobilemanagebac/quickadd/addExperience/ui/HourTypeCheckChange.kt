/*
 * Toggles an hour type by writing a new state whose hourTypes list has the item swapped, via
 * replaceItem, for a copy with the new checked flag.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import utils.replaceItem

class HourTypeCheckChange(
    private val viewModel: AddExperienceViewModel,
) : (HourType, Boolean) -> Unit {
    override fun invoke(hourType: HourType, checked: Boolean) {
        // There is no null guard here, unlike the approaches handler; hourTypes is read straight
        // from the current state.
        viewModel.state = viewModel.state.copy(
            hourTypes = replaceItem(hourType, hourType.copy(checked = checked), viewModel.state.hourTypes)
        )
    }
}
