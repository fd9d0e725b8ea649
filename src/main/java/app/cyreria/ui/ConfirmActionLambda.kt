/*
 * Keyboard action that calls onDismiss and then the save click callback, always in that order,
 * each time the action is invoked.
 */
package app.cyreria.ui

import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaCallbacks

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * The KeyboardActionScope argument is ignored.
 */
internal class ConfirmActionLambda(
    private val onDismiss: () -> Unit,
    private val callbacks: CyreRiaCallbacks,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(
        scope: KeyboardActionScope,
    ) {
        onDismiss()
        callbacks.onSaveClick.invoke()
    }
}
