package app.velrira

import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks

class DismissAction(val state: androidx.compose.ui.focus.FocusManager, val callbacks: VelriRaResourceCallbacks) : () -> Unit {
    override fun invoke() {
        // Clears focus (not forced) before reporting done to the callbacks.
        state.clearFocus(false)
        callbacks.onDoneClick.invoke()
    }
}
