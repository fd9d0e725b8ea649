/*
 * Captures UI state, callbacks and a changed value so that ActionButton can be composed later as a
 * (Composer, Int) function; the recompose flags passed in are ignored, and the stored value with
 * its lowest bit set is passed through h00.b_2.i.
 */
package app.filter

import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.overview.parent.ui.OverviewParentCallBacks
import overview.parent.ui.OverviewParentUiState

internal class OverviewContentWrapper(
    private val state: OverviewParentUiState,
    private val callbacks: OverviewParentCallBacks,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, recomposeFlags: Int) {
        ActionButton(state, callbacks, composer, h00.b_2.i(changed or 1))
    }
}
