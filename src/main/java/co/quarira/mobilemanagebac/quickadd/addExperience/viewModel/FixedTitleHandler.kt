package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import utils.replaceItem

class FixedTitleHandler(
    private val item : HourType,
    private val title : String,
    private val viewModel : AddExperienceViewModel
) : (String) -> Unit {

    // The passed text is ignored; the item always gets the title given at construction
    override fun invoke(text : String) {
        // The title comes from the constructor, so every call writes the same name.
        val newItem = item.copy(
            hours = title
        )
        // item is fixed at construction, so later calls still pass that first value, not any
        // edited one.
        viewModel.state = viewModel.state.copy(
            hourTypes = replaceItem(item, newItem, viewModel.state.hourTypes)
        )
    }

}
