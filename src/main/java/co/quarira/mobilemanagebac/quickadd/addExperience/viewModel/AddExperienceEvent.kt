/*
 * Declares UI events asking the view to open a country, cover image, date or group picker, each
 * carrying the picker's starting data; the nested classes implement UiEvent, not this interface.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import app.base.UiEvent
import co.quarira.mobilemanagebac.quickadd.addExperience.data.ActivitiesGroupItem
import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImage
import zoom.SessionBoundary

interface AddExperienceEvent {

    data class ShowCountryPicker(val selectedCountryCode: String) : UiEvent

    data class ShowCoverImagePicker(val coverImages: List<CoverImage>) : UiEvent

    data class ShowDatePickerDialog(val dateType: SessionBoundary, val year: Int, val month: Int, val dayOfMonth: Int) : UiEvent

    /**
     * selectedGroup may be null, meaning no group is preselected.
     */
    data class ShowGroupPicker(val groups: List<ActivitiesGroupItem>, val selectedGroup: ActivitiesGroupItem?) : UiEvent
}
