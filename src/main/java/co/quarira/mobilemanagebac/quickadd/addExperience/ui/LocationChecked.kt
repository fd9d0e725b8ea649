package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import category.SchoolPlacement
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel

/**
 * Picking a listed placement discards any typed location.
 */
class LocationChecked(
    private val viewModel: AddExperienceViewModel,
) : (SchoolPlacement) -> Unit {
    override fun invoke(p1: SchoolPlacement) {
        // Clearing otherLocation here keeps a free-text entry from outliving a chosen placement.
        viewModel.state = viewModel.state.copy(
            selectedLocation = p1,
            otherLocation = ""
        )
    }
}
