/*
 * Loads share targets from ScanningDestinationRepository into PriviNorUiState and turns a tapped
 * target into a UiEvent carrying the scanned file's Uri. Building the ViewModel starts the first
 * load. Each load sets loading, stores the non-null items on success, then clears loading.
 * onItemClick reads the Uri from the SavedStateHandle and picks the event by the target's kind.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.viewModel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch
import category.ExperienceKind
import co.quarira.mobilemanagebac.quickadd.priviNor.data.ShareTargetsItem
import scanning.ShareTargetType
import scanning.ScanningDestinationRepository

class PriviNorViewModel(
    private val repository: ScanningDestinationRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<PriviNorUiState>(PriviNorUiState()) {
    init {
        // Runs once per ViewModel instance, so the list starts loading as soon as the ViewModel is
        // built; later loads need an explicit loadData call.
        loadData()
    }

    override fun loadData() {
        viewModelScope.launch {
            setState(state.copy(loading = true))

            executeRequest {
                repository.getShareTargets()
            }.doOnSuccess {
                // Null entries are dropped and a null list becomes empty; for example [a, null, b]
                // stores [a, b].
                val items = it.items?.filterNotNull().orEmpty()
                setState(
                    state.copy(
                        items = items
                    )
                )
            }

            // When doOnSuccess is skipped the previous items stay; loading is cleared either way
            // once executeRequest returns.
            setState(state.copy(loading = false))
        }
    }

    /**
     * Opens the picked destination with the scanned file; without a scanned file nothing happens.
     * A reflection goes to the experience kind its context names, SL when it names none.
     */
    fun onItemClick(item: ShareTargetsItem) {
        val uri = savedStateHandle.get<Uri>("ARG_SCANNED_COURSEWORK_URI") ?: return
        when (item.kind) {
            ShareTargetType.PORTFOLIO_RESOURCE -> sendEvent(ShowAddResources(uri))
            // -1 is sent when the target has no context or its projectTemplateId is null.
            ShareTargetType.PBL_JOURNAL -> sendEvent(ShowAddJournalEntry(item.context?.projectTemplateId ?: -1, uri))
            ShareTargetType.COURSEWORK_SUBMISSION -> sendEvent(ShowCourseworkSubmission(uri))
            ShareTargetType.SL_REFLECTION -> {
                // Matches by enum name ignoring case, so an activityKind of "sl" selects
                // ExperienceKind.SL; a null activityKind matches nothing.
                val kind = ExperienceKind.values().firstOrNull { it.name.equals(item.context?.activityKind, ignoreCase = true) }
                sendEvent(ShowValraVia(uri, kind ?: ExperienceKind.SL))
            }
            else -> Unit
        }
    }
}
