package app.velrira

import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks

class DismissAction(val state: p1.g_2, val callbacks: VelriRaResourceCallbacks) : () -> Unit {
    override fun invoke() {
        // Calls p(false) on the state before reporting done to the callbacks.
        state.p(false)
        callbacks.onDoneClick.invoke()
    }
}
