/*
 * Callable that resolves an optional React Native promise with true; with a null promise it does
 * nothing.
 */
package co.quarira.mobilemanagebac.ui.activities

import com.facebook.react.bridge.Promise

internal class ShowDialogCompletion(
    private val completed: Promise?
) : () -> Unit {

    override fun invoke() {
        completed?.resolve(true)
    }

}
