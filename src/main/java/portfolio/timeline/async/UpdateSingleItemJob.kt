/*
 * Refetches one timeline item by loggable id, then either replaces it in place or reloads the
 * first page. Nothing happens if the id is not in the current list.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

suspend fun updateSingleItemByLoggableId(
    model: PortfolioTimelineViewModel,
    itemId: Int
) {
    val resourceInfo = model.getState()
        .resourceList
        .firstOrNull { it.loggable.id == itemId }
        ?: return

    val loggableId = itemId
    val type = resourceInfo.loggable.kind

    val studentId = model.studentId
    // Without a student id the two-argument fetch is used; otherwise the id is passed too.
    val result = if (studentId == null) {
        model.portfolioResourceRepository.getResource(type, loggableId)
    } else {
        model.portfolioResourceRepository.getResource(type, loggableId, studentId)
    }
    result.doOnSuccess {
        val oldValue = resourceInfo.loggable.addedDate
        val newValue = it.addedDate
        // With no old added date the item is replaced in place; if both dates exist and differ,
        // page 1 is reloaded.
        val needUpdatePage = if (oldValue == null) {
            false
        } else {
            !oldValue.isEqual(newValue)
        }

        if (needUpdatePage) {
            model.loadTimelineResourceList(page = 1)
        } else {
            model.replaceResource(it)
        }
    }
}
