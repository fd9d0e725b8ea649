/*
 * Stars or unstars a stream resource, then refreshes that one resource in the view model's stream
 * list. The matching screen event is logged and the star or unstar request is issued first. The
 * refresh is then launched on the view model's scope.
 */
package app.renvotec

import app.network.StarResourceCoroutine as StarResourceLambda
import app.network.UnStarResourceCoroutine
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import kotlinx.coroutines.launch

class StarResourceCoroutine(
    private val resource: StreamResource,
    private val starred: Boolean,
    private val viewModel: BaseMeldeNiaViewModel<*>
) {

    suspend operator fun invoke() {
        val vm = viewModel
        // A null gid becomes an empty string, which is used for both the request and the refresh.
        val resourceId = resource.gid.orEmpty()
        if (starred) {
            vm.logScreenEvent(BaseMeldeNiaViewModel.ActionType.STAR)
            StarResourceLambda(vm.nativeFeatures, resourceId).executeRequest()
        } else {
            vm.logScreenEvent(BaseMeldeNiaViewModel.ActionType.UNSTAR)
            UnStarResourceCoroutine(vm.nativeFeatures, resourceId).executeRequest()
        }
        // The refresh is launched rather than awaited, so invoke can return before the list
        // updates.
        vm.scope.launch {
            val repo = vm.streamRepository
            val itemId = vm.unionId
            val subItemId = vm.unitId
            repo.getUnitResource(itemId, subItemId, resourceId)
                .doOnSuccess { streamResource ->
                    val curList = ArrayList(vm.getStreamItems())
                    // Only a copy of the list is edited. If no item has the refreshed gid,
                    // updateStreamItems is never called.
                    val index = curList.indexOfFirst { it.gid == streamResource.gid }
                    if (index != -1) {
                        // the refreshed item keeps its current position in the list
                        val oldPos = curList[index].position
                        curList[index] = streamResource.copy(position = oldPos)
                        vm.updateStreamItems(curList)
                    }
                }
        }
    }
}
