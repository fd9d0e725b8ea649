/*
 * Handles the minus button for one hour type. It hands the view model that type's current hours
 * together with a TitleEditHandler built from the hour type and the view model.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.TitleEditHandler

class HourTypeMinusClick(
    private val viewModel: AddExperienceViewModel,
) : (HourType) -> Unit {
    override fun invoke(hourType: HourType) {
        // Decrement uses TitleEditHandler, while the plus click uses TitleEditFromFieldHandler.
        viewModel.decrement(hourType.hours, TitleEditHandler(hourType, viewModel))
    }
}
