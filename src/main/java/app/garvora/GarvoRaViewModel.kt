/*
 * Loads the actions and links for one screen into two state flows that fragments observe.
 * Identifiers come from the saved-state arguments. The event type is mapped to a module through
 * EventTypeMapping. That choice decides which request runs: a view-only request or a
 * view-and-event request. Construction starts the first load, and initialize may request another.
 * The shared loadJob keeps at most one load running at a time.
 */
package app.garvora

import androidx.appcompat.app.ScreenHelpers
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.base.UiState
import app.network.NativeComponentsRepository
import app.base.EventTypeMapping
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import menu.repository.IconsRepository

abstract class GarvoRaViewModel<State : UiState>(
    defaultState: State,
    savedStateHandle: SavedStateHandle?,
    private val iconsRepository: IconsRepository,
    private val nativeComponentsRepository: NativeComponentsRepository,
) : BaseViewModelCompose<State>(defaultState) {

    private val eventId = savedStateHandle?.get<String>("KEY_EVENT_ID")
    private val unionId = savedStateHandle?.get<String>("KEY_UNION_ID")
    private val eventType = savedStateHandle?.get<String>("KEY_EVENT_TYPE")
    /**
     * A missing "id" becomes an empty string, and hyphens become underscores, so "a-b-c" is sent
     * as "a_b_c".
     */
    private val componentId = savedStateHandle?.get<String>("id").orEmpty()
        .replace("-", "_")

    val requiredActions = MutableStateFlow(emptyList<ActionItemResponse>())
    val optionalActions = MutableStateFlow(emptyList<ActionItemResponse>())

    private var loadJob: Job? = null

    init {
        loadAvailableActions()
    }

    fun loadAvailableActions() {
        // Calls made while a load is still active are dropped rather than queued, so init followed
        // by initialize issues a single request.
        if (loadJob?.isActive == true) return
        loadJob = scope.launch(){
            // Module of the event type passed in the arguments, null when it is unknown
            val module = EventTypeMapping.values()
                .find { type ->
                    eventType == type.eventType
                }
                ?.let { it.mappedType }
            // Without an event id, or when the event type matches no mapping, only the component
            // and union ids are sent.
            if (eventId == null || module == null) {
                executeRequest { app.network.ActionAndLinkByViewId(
                    nativeComponentsRepository, componentId, unionId
                )() }.doOnSuccess { response ->
                    response.actions?.let {
                        // A null actions field leaves the previous list in place instead of
                        // clearing it.
                        requiredActions.value = it.toMutableList()
                    }
                    response.links?.let {
                        optionalActions.value = it.toMutableList()
                    }
                }
            } else {
                executeRequest { app.network.ActionAndLinkByViewAndEventId(
                    unionId, module, eventId, nativeComponentsRepository, componentId
                )() }.doOnSuccess { response ->
                    response.actions?.let {
                        requiredActions.value = it.toMutableList()
                    }
                    response.links?.let {
                        optionalActions.value = it.toMutableList()
                    }
                }
            }
        }
    }


    override fun initialize() {
        loadAvailableActions()
        // The load is only launched here, so this runs before the new lists arrive.
        onActionsChanged()
    }

    abstract fun onActionsChanged()

    /**
     * Builds dialog entries from a snapshot of the current required actions, with icons resolved
     * through the icons repository.
     */
    fun getRequiredActionItems(): List<DialogItemEntity<ActionItemResponse>> =
        ScreenHelpers.toDialogItems(
            requiredActions.value,
            iconsRepository,
        )
}
