/*
 * Backs a multi-select picker for one journal connection read from saved state under
 * ARG_CONNECTION. The private options field keeps the full list, while the UI state holds only the
 * search-filtered view. Each change updates options first and then calls filterOptions, which
 * recomputes the action label and visible list. onAddClick returns the connection rebuilt from the
 * full list.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.connectionMultiOptionPicker.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.JournalConnection

class ConnectionMultiOptionPickerViewModel(
    private val resourcesManager: ResourceHelper,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<ConnectionMultiOptionPickerUiState>(ConnectionMultiOptionPickerUiState()) {

    private val connection = savedStateHandle.get<JournalConnection>("ARG_CONNECTION")

    /**
     * Full unfiltered list with current checked flags; empty when no connection was passed, so the
     * picker shows nothing.
     */
    private var options = connection?.options.orEmpty()

    init {
        val title = connection?.title.orEmpty()
        setState { copy(title = title, options = options) }

        filterOptions()
    }

    override fun initialize() {

    }

    fun filterOptions() {
        // The label follows all options, not just visible ones: any checked gives the clear label,
        // none gives the select label.
        val isAnyChecked = options.any { it.checked }
        val actionText = if (isAnyChecked) {
            resourcesManager.getString(R.string.clear_all)
        } else {
            resourcesManager.getString(R.string.select_all)
        }
        val searchText = uiState.searchQuery
        // An empty query matches every title, so clearing the search shows the whole list.
        val filteredOptions = options.filter { it.title.contains(searchText, ignoreCase = true) }
        setState {
            copy(
                actionText = actionText,
                options = filteredOptions
            )
        }
    }

    fun onSearchQueryTextChange(query: String) {
        setState { copy(searchQuery = query) }
        filterOptions()
    }

    fun onSearchClearClick() = onSearchQueryTextChange("")

    /**
     * Clears every option when any is checked, otherwise checks them all; options hidden by the
     * search change too, matching the label filterOptions shows.
     */
    fun onActionClick() {
        val check = options.none { it.checked }
        options = options.map { it.withChecked(check) }
        filterOptions()
    }

    fun onOptionCheckedChange(option: JournalConnection.ConnectionOption, checked: Boolean) {
        // Matches by id, so it works even when the passed option's own checked flag is stale.
        options = options.map { if (it.id == option.id) it.withChecked(checked) else it }
        filterOptions()
    }

    /**
     * Hands the connection back with every option's checked state, including options hidden by
     * the search.
     */
    fun onAddClick() {
        sendEvent(ConnectionMultiOptionPickerEvents.SetResultAndClose(connection?.withOptions(options)))
    }
}
