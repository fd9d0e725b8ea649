/*
 * Loads a screen's action items from NativeComponentsRepository and exposes them as two state
 * flows, one for primary actions and one for secondary links. The screen id, group id, event id
 * and event type are read from the saved state handle at construction. initialize then builds the
 * request parameters from these values.
 */
package app.base

import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import kotlinx.coroutines.flow.MutableStateFlow
import menu.repository.IconsRepository
import app.network.NativeComponentsRepository

abstract class BaseViewModelActionsNew<State : UiState> constructor(
    initialData: State,
    savedState: SavedStateHandle?,
    val iconsRepository: IconsRepository,
    val nativeComponentsRepository: NativeComponentsRepository,
) : StateViewModel<State>(initialState = initialData) {

    /**
     * Hyphens become underscores, so "news-feed" gives "news_feed"; a missing id gives an empty
     * string.
     */
    open val normalizedId: String =
        (savedState?.get<String>("id") ?: "").replace("-","_")
    private val unionId: String? = savedState?.get<String?>("KEY_UNION_ID")
    private val eventId: String? = savedState?.get<String>("KEY_EVENT_ID")
    private val eventType: String? = savedState?.get<String>("KEY_EVENT_TYPE")

    // Maps the screen's event type to the value expected by the actions request; null when there is no mapping
    protected fun resolveEventTypeValue(type: String?): String? {
        return EventTypeMapping.values().firstOrNull { it.eventType == type }?.mappedType
    }


    val primaryActions = MutableStateFlow<List<ActionItemResponse>>(listOf())
    val secondaryActions = MutableStateFlow<List<ActionItemResponse>>(listOf())

    override fun initialize() {
        launchTask {
            val type = resolveEventTypeValue(eventType)
            // The event parameter is sent only when both the event id and a mapped type exist.
            // Otherwise only group_id is sent, and no params map at all when unionId is also null.
            val result = if (eventId == null || type == null) {
                nativeComponentsRepository.getActionItemsByViewIdWithParams(
                    normalizedId,
                    unionId?.let { mapOf("group_id" to it) }
                )
            } else {
                nativeComponentsRepository.getActionItemsByViewIdWithParams(
                    normalizedId,
                    unionId?.let { mapOf("group_id" to it, type to eventId) } ?: mapOf(type to eventId)
                )
            }
            // Only the success branch writes the flows. A null actions or links field leaves that
            // flow's previous list in place.
            result.doOnSuccess { actionsAndListResponse ->
                actionsAndListResponse.actions?.let {
                    primaryActions.value = it.toMutableList()
                }
                actionsAndListResponse.links?.let {
                    secondaryActions.value = it.toMutableList()
                }
            }
        }
    }
}
