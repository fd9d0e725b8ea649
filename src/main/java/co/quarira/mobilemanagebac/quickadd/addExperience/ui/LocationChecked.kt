/*
 * Stores the chosen SchoolPlacement as the state's location. The same state copy also resets
 * locationError to an empty string.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import category.SchoolPlacement
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel

class LocationChecked(
    private val viewModel: AddExperienceViewModel,
) : (SchoolPlacement) -> Unit {
    /**
     * Each call replaces the whole state object through copy rather than changing fields in place.
     */
    override fun invoke(location: SchoolPlacement) {
        // Choosing a placement also clears any earlier location error.
        viewModel.state = viewModel.state.copy(
            location = location,
            locationError = ""
        )
    }
}
