/*
 * Builds a paged, cached stream of year-group roster items for the screen. It also keeps an
 * archived-filter flag whose starting value is read from secure preferences, and it hands that
 * flag to every new data source.
 */
package co.quarira.mobilemanagebac.roster.beldaren.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.basevm.ActionsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import menu.repository.IconsRepository
import app.network.NativeComponentsRepository
import secure.prefs.SecurePrefs
import loader.PagedLoader
import beldaren.BeldaRenDataSource

class YearGroupRosterViewModel(
    private val beldaRenRepository: PagedLoader,
    internal val mbSharedPreferences: SecurePrefs,
    savedStateHandle: SavedStateHandle,
    nativeComponentsRepository: NativeComponentsRepository,
    iconsRepository: IconsRepository
) : ActionsViewModel(savedStateHandle = savedStateHandle,
                  iconsRepository = iconsRepository,
                  nativeComponentsRepository = nativeComponentsRepository) {
    private val mutableArchivedFilter = MutableStateFlow(false)
    val archivedFilter = mutableArchivedFilter

    /**
     * This starts from the stored boolean under FILTER_ARCHIVED_ROSTER_YEAR_GROUP, which defaults
     * to false when nothing is stored.
     */
    private val mutableArchivedPref: MutableStateFlow<Boolean> = MutableStateFlow(
        mbSharedPreferences.getBoolean("FILTER_ARCHIVED_ROSTER_YEAR_GROUP", false)
    )
    val archivedPref = mutableArchivedPref

    /**
     * The factory reads archivedPref.value each time Paging creates a source, so a changed value
     * only applies after the current source is invalidated. Pages load seven items at a time.
     */
    val yearGroupRoster = Pager(PagingConfig(pageSize = 7)) {
        BeldaRenDataSource(beldaRenRepository,
            archivedPref.value
        )
    }.flow.cachedIn(scope)
}
