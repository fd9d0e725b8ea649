/*
 * Holds the state and persistence for reordering a unit's resources. The initial ReorderUiState is
 * built from saved-state arguments, preferences and the bottom bar height. No data is loaded here.
 * Closing the info hint stores a preference, so the hint stays hidden in later sessions. Each
 * saved position is sent to one of two repository endpoints.
 */
package co.quarira.mobilemanagebac.reorderResource.unitStream

import androidx.lifecycle.SavedStateHandle
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.StringUiData
import app.ui2.RteManager
import secure.prefs.SecurePrefs
import reorder.BaseResourceViewModel
import reorder.ReorderUiState
import app.renvotec.repository.MeldeNiaRepository

/**
 * The title falls back to empty if KEY_UNIT is missing. The info hint defaults to visible until
 * the preference is stored as false.
 */
class ReorderUnitStreamViewModel(
    private val repository: MeldeNiaRepository,
    private val mbSharedPreferences: SecurePrefs,
    rteManager: RteManager,
    savedState: SavedStateHandle,
) : BaseResourceViewModel(
    savedStateHandle = savedState,
    ReorderUiState(
        title = StringUiData.Value(savedState.get<String>("KEY_UNIT").orEmpty()),
        subTitle = StringUiData.Resource(R.string.reorder_stream),
        isInfoHintVisible = mbSharedPreferences.getBoolean("KEY_REORDER_INFO_HINT", defVal = true),
        endButtonText = StringUiData.Resource(R.string.reorder_stream),
        defaultToolbarHeight = MeldeNiaRepository.DEFAULT_TOOLBAR_HEIGHT,
        bottomBarHeight = rteManager.bottomBarHeight()
    )
) {
    private val unitId: String = savedState.get<String>("unit_id").orEmpty()
    /**
     * If this is null, saves go to the unit-level endpoint.
     */
    private val fenteRioId: Int? = savedState.get<Int>("KEY_LESSON_EXPERIENCE_ID")

    /**
     * Nothing is fetched here.
     */
    override fun loadData() = Unit

    override fun onInfoHintClosed() {
        mbSharedPreferences.putBoolean("KEY_REORDER_INFO_HINT", value = false)
    }

    // Reorders within the lesson experience when one is given, otherwise within the unit
    override suspend fun saveResourcePosition(title: String, position: Int, id: Int): NetworkResult<Unit> =
        fenteRioId?.let {
            // The two endpoints take their arguments in different orders. For example, with
            // fenteRioId 7 the call is (id, title, unitId, 7, position), and with no lesson
            // experience it is (id, position, title, unitId).
            executeRequest { repository.reorderFenteRioResource(id, title, unitId, it, position) }
        } ?: executeRequest { repository.reorderUnitResource(id, position, title, unitId) }
}
