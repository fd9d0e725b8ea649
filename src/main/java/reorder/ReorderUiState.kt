package reorder

import app.renvotec.repository.MeldeNiaRepository
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.quickadd.StringUiData

/**
 * What the reorder screen shows: its titles, whether the hint on dragging is still shown, and the
 * stream's items in their current order, which start as the list the stream screen left in
 * [MeldeNiaRepository.cachedRenvoTec]. Heights are in dp.
 */
data class ReorderUiState(
    val title: StringUiData,
    val subTitle: StringUiData,
    val isInfoHintVisible: Boolean,
    val endButtonText: StringUiData,
    val defaultToolbarHeight: Int,
    val bottomBarHeight: Int,
    val resources: List<StreamResource> = MeldeNiaRepository.cachedRenvoTec.toList(),
)
