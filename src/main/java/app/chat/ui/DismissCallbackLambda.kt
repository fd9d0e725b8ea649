/*
 * A no-argument callback that clears the selected message by setting it to null.
 */
package app.chat.ui

import app.chat.popup.SelectedMessageHolder

// Lambda wrapper for invoking SelectedMessageHolder::setMessage(null)
class DismissCallbackLambda(
    private val callback: SelectedMessageHolder
) : () -> Unit {
    override fun invoke() {
        callback.setMessage(null)
    }
}
