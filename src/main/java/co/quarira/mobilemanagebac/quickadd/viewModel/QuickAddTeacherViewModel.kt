/*
 * Holds preferences and a role resolver for callers, plus a mutable enabled flag that starts
 * false.
 */
package co.quarira.mobilemanagebac.quickadd.viewModel

import secure.prefs.SecurePrefs
import app.ui2.UserRoleResolver
import app.basevm.BaseViewModel

class QuickAddTeacherViewModel(
    val mbSharedPreferences: SecurePrefs,
    val rolesManager: UserRoleResolver,
): BaseViewModel(){

    var enabled: Boolean = false

}
