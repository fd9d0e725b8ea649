/*
 * Injects the secure preferences that ScanActivity clears when it finishes.
 */
package co.quarira.mobilemanagebac.external.activities.scan

import app.basevm.BaseViewModel
import javax.inject.Inject
import secure.prefs.SecurePrefs

class ScanViewModel @Inject constructor(val mbSharedPreferences: SecurePrefs) : BaseViewModel()
