/*
 * Shows each baseViewModel message as a snackbar, and skips collecting when there is no view
 * model.
 */
package app.baseactivity

import app.util.extension.showSnackbar

internal suspend fun BaseActivity.collectBaseViewModelMessages() {
    val messages = baseViewModel?.messages
    if (messages != null) {
        messages.collect { message: String ->
            showSnackbar(this, message)
        }
    }
}
