/*
 * A BaseViewModel constructed from secure preferences and a URL router; it declares no members.
 */
package co.quarira.mobilemanagebac.external.activities.share

import app.basevm.BaseViewModel
import secure.prefs.SecurePrefs
import app.ui2.NativeUrlRouter

class ShareForwardingViewModel(
    mbSharedPreferences: SecurePrefs,
    activityRouter: NativeUrlRouter
) : BaseViewModel()
