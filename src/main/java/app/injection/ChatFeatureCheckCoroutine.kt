/*
 * Loads settings, then publishes the inbox title when chat is enabled or the notifications title
 * otherwise to the view model's title state.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.R

suspend fun checkChatFeatureAvailability(model: MainActivityViewModel) {
    model.settingsManager.load()
    val isChatEnabled = model.settingsManager.isChatEnabled()
    val titleRes = if (isChatEnabled) R.string.title_inbox else R.string.title_notifications
    model.titleResState.value = titleRes
}
