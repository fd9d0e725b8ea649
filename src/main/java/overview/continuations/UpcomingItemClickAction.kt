/*
 * Opens an upcoming item's url by emitting a navigation on the leave flow, passing the entity
 * converted to an event entity under KEY_OBJECT. Items with no url are skipped.
 */
package overview.continuations

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity

class UpcomingItemClickAction(
    private val entity: UpcomingEntity,
    private val viewModel: OverviewViewModel
): suspend ()->Unit {
    override suspend operator fun invoke(){
        val url = entity.url ?: return
        viewModel.leaveFlow.emit(NavigateToUrl(
            url,
            params = mapOf(
                "KEY_OBJECT" to viewModel.uiEventRepository.toEventEntity(
                    entity
                )
            )
        ))
    }
}
