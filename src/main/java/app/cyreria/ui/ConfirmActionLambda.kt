package app.cyreria.ui

import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaCallbacks

import androidx.compose.foundation.text.KeyboardActionScope as Scope2

/**
 * The Scope2 argument is ignored.
 */
internal class ConfirmActionLambda(
    private val onDismiss: () -> Unit,
    private val callbacks: CyreRiaCallbacks,
) : (Scope2) -> Unit {

    override fun invoke(
        scope: Scope2,
    ) {
        // Focus is dropped before saving, the same order as the save button.
        onDismiss()
        callbacks.onSaveClick.invoke()
    }
}
