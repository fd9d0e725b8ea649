package app.baseactivity

import app.util.extension.MessageUtils
import utils.ActionListUtils

/**
 * Shows each message from baseViewModel; nothing is collected when it is null.
 */
internal suspend fun BaseActivity.collectBaseViewModelMessages() {
    val messages = baseViewModel?.messages
    if (messages != null) {
        ActionListUtils.collect(messages) { message: String ->
            MessageUtils.showMessage(this, message)
        }
    }
}
