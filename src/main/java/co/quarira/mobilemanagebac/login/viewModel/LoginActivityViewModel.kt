/*
 * Login view model that exposes its SecurePrefs and adds nothing else to BaseViewModel.
 */
package co.quarira.mobilemanagebac.login.viewModel

import app.basevm.BaseViewModel
import secure.prefs.SecurePrefs

class LoginActivityViewModel(val sharedPreferences: SecurePrefs) : BaseViewModel() {

}
