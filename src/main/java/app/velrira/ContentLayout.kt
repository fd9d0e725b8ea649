/*
 * Scaffold body that applies the scaffold's inner padding and draws the resource form from the
 * current UI state and callbacks. While the state is loading, it overlays a status badge on the
 * form.
 */
package app.velrira

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.stream.editor.VelriRaResourceUiState
import app.ui.components.statusBadge
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks

class ContentLayout(
    val viewState: VelriRaResourceUiState,
    val callbacks: VelriRaResourceCallbacks
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        val modifier = Modifier.padding(padding)
        val cb = this.callbacks
        // Box stacks its children, so the badge, drawn after the form, sits on top of it.
        Box(modifier) {
            val s = this@ContentLayout.viewState
            // Arguments are positional, so their order must match VelriRaResourceForm's parameter
            // list exactly.
            VelriRaResourceForm(s.type, s.title, s.titleRequired, s.description, s.url, s.noteBody, s.rteHost, s.immutableFileAssets, s.oscUrl, s.oscLoading, s.errorTitle, s.errorDescription, s.errorNoteBody, s.errorUrl, s.errorOsc, s.addToUnitStreamEnabled, s.showAdditionalOptions, cb)
            if (s.loading) {
                // showBackground is the inverse of loadingTransparentBackground, so a transparent
                // loading state draws the badge without its background.
                statusBadge(showBackground = !s.loadingTransparentBackground)
            }
        }
    }
}
