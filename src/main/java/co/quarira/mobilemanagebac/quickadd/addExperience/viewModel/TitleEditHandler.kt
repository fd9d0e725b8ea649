/*
 * Works as a string callback that stores the given text in the captured hour type's hours field
 * and swaps that entry into state.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import utils.replaceItem

class TitleEditHandler(
    private val item : HourType,
    private val viewModel : AddExperienceViewModel
) : (String) -> Unit {

    override fun invoke(title : String) {
        // The copy keeps every other HourType field as it was.
        val newItem = item.copy(
            hours = title
        )
        viewModel.state = viewModel.state.copy(
            hourTypes = replaceItem(item, newItem, viewModel.state.hourTypes)
        )
    }

}
