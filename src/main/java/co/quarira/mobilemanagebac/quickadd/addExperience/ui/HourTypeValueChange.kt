/*
 * Sends typed hour text to the view model's percentage validation, along with a FixedTitleHandler
 * holding the hour type, the raw text and the view model.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.FixedTitleHandler
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.HourType

class HourTypeValueChange(
    private val viewModel: AddExperienceViewModel,
) : (HourType, String) -> Unit {
    override fun invoke(hourType: HourType, text: String) {
        // The same text goes in twice: once as the value to validate, and once captured inside the
        // handler.
        viewModel.validatePercentage(text, FixedTitleHandler(hourType, text, viewModel))
    }
}
