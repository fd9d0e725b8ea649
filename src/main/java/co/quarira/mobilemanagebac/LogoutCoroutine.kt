/*
 * Runs the logout use case with a reason string, then sends a navigation event.
 */
package co.quarira.mobilemanagebac

fun logoutCoroutine(model: MainActivityViewModel, userInitiated: Boolean, caller: String) {
	model.logoutUseCase("MainVM userInitiated $userInitiated, caller $caller")
	model.sendEvent(MainActivityViewModel.NavigateEvent())
}
