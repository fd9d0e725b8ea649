/*
 * Handles the plus button for one hour type. It hands the view model that type's current hours
 * together with a TitleEditFromFieldHandler built from the hour type and the view model.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.TitleEditFromFieldHandler

class HourTypePlusClick(
    private val viewModel: AddExperienceViewModel,
) : (HourType) -> Unit {
    override fun invoke(hourType: HourType) {
        // The handler class differs from the minus click, so keep the two in step when changing
        // either.
        viewModel.increment(hourType.hours, TitleEditFromFieldHandler(hourType, viewModel))
    }
}
