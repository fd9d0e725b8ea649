package talnovio.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

// Calls TermRow again with the arguments it was first given.
class TermRowComposeLambda(
    private val term: TermItem,
    private val selected: Boolean,
    private val onTermSelected: (TermItem) -> Unit
) {
    /**
     * Holds the arguments fixed at construction, so a changed selection needs a new instance to
     * show.
     */
    @Composable
    operator fun invoke() {
        TermRow(term, selected, onTermSelected)
    }
}
