/*
 * Copies the fullscreen flag straight into the view model's loading state.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel

suspend fun changeFullscreen(model: MainActivityViewModel, fullscreen: Boolean){
    model.isLoadingState.value = fullscreen
}
