/*
 * Loads the school and acts on its approval status: if the status is unknown, it shows the
 * usage-permissions dialog once; if accepted, it turns on usage tracking.
 */
package co.quarira.mobilemanagebac

import account.repository.ApprovalStatus

suspend fun checkUsagePermissionsDialogShow(model: MainActivityViewModel) =
	model.accountRepository.getSchool().doOnSuccess {
		val showed =  model.sharedPreferences.getBoolean("USAGE_PERMISSIONS_SHOWED", false)
		if (it.first == ApprovalStatus.UNKNOWN && !showed) {
			// The flag is saved before the event is sent, so later calls skip the dialog.
			model.sharedPreferences.putBoolean("USAGE_PERMISSIONS_SHOWED", true)
			model.sendEvent(MainActivityViewModel.ShowUsagePermissionsEvent())
		}
		if (it.first == ApprovalStatus.ACCEPTED) {
			model.accountRepository.activateUsageTracking()
		}
	}
