/*
 * One-off UI events the add-resources view model sends: open a picker offering the given attach
 * options, or show guidance for an item type.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.viewModel

import app.base.UiEvent
import app.ui.attach.AttachOption
import portfolio.itemType.PortfolioItemType

internal sealed interface AddResourcesEvent : UiEvent {
    data class ShowFilePhotoPickerDialog(val options: List<AttachOption>) : AddResourcesEvent
    data class ShowGuidance(val guidanceType: PortfolioItemType) : AddResourcesEvent
}
