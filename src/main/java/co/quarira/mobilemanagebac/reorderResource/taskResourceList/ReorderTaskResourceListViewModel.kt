/*
 * Provides reorder state and saving for a task's resources. The initial state comes from the
 * shared StreamResourceRepository.resources list and a stored hint flag. saveOrder copies the
 * reordered list back to that shared list, then sends the move to the server with the event id
 * from saved state.
 */
package co.quarira.mobilemanagebac.reorderResource.taskResourceList

import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.safeApiCall
import co.quarira.mobilemanagebac.quickadd.StringUiData
import secure.prefs.SecurePrefs as MbSharedPreferences
import repository.StreamResourceRepository
import reorder.ResourceState
import reorder.ResourceViewModel
import util.RteManager

class ReorderTaskResourceListViewModel(private val resourceRepository: StreamResourceRepository,
    mbSharedPreferences: MbSharedPreferences,
    rteManager:RteManager,
    savedStateHandle: SavedStateHandle,
) :  ResourceViewModel(savedStateHandle, ResourceState(resources = StreamResourceRepository.resources,
    isHintVisible = mbSharedPreferences.getBoolean("KEY_REORDER_INFO_HINT_TASK", true),
    title = StringUiData.Resource(R.string.reorder_resources),
    isRteEnabled = rteManager.isEnabled,
    scheduleReplyReset = StringUiData.Resource(R.string.reorder_resources))) {

    private val sharedPreferences = mbSharedPreferences

    /**
     * A missing KEY_EVENT_ID argument gives an empty string instead of null.
     */
    private val eventId = savedStateHandle.get<String>("KEY_EVENT_ID").orEmpty()

    override fun onInitialize() {
        //NOTHING HERE
    }

    /**
     * Writes false under the key read at construction, so later screens build their state with the
     * hint hidden.
     */
    override fun onHintDismissed() {
        sharedPreferences.setBoolean("KEY_REORDER_INFO_HINT_TASK", false)
    }

    override suspend fun saveOrder(taskId: String, fromIndex: Int, toIndex: Int): NetworkResult<Unit> {
        // Copied back before the request so later readers of the shared list see the new order.
        StreamResourceRepository.resources = state.resources
        // The repository takes toIndex first and fromIndex last.
        return safeApiCall { resourceRepository.reorderResource(toIndex, taskId, eventId, fromIndex) }
    }

}
