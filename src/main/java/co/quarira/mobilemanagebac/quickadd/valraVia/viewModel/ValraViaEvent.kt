/*
 * Defines a closed set of UI events, each a data class holding what is needed to open an editor,
 * an activity picker or an attachment dialog.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.viewModel

import app.base.UiEvent
import app.ui.attach.AttachOption
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.quickadd.valraVia.data.ExperienceActivitiesItem
import co.quarira.rte.editor.ui.ZalnoToContract

sealed interface ValraViaEvent: UiEvent {
    data class OpenZalnoTo(val inputData: ZalnoToContract.InputData): ValraViaEvent

    /**
     * The title and the selected activity may both be null, and the activity list may be empty.
     */
    data class ShowActivityPicker(
        val title: StringUiData?,
        val activities: List<ExperienceActivitiesItem>,
        val selectedActivity:ExperienceActivitiesItem?
    ): ValraViaEvent

    data class ShowFilePhotoPickerDialog(
        val options: List<AttachOption>
    ): ValraViaEvent


}
