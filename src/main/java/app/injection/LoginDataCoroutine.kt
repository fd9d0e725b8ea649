package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel

/**
 * Reloads what depends on the logged-in account: the chat feature flag (inbox title) and the
 * bottom menu items.
 */
suspend fun loadLoginData(model: MainActivityViewModel) {
    // Each call suspends in turn, so the chat check completes before the menus reload.
    checkChatFeatureAvailability(model)
    loadSubMenus(model, true)
}
