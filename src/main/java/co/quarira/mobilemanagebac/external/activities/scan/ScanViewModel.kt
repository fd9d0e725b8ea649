package co.quarira.mobilemanagebac.external.activities.scan

import app.basevm.BaseViewModel
import javax.inject.Inject
import secure.prefs.SecurePrefs as MBSharedPreferences

/**
 * Holds the preferences that ScanActivity clears on finish.
 */
class ScanViewModel @Inject constructor(val mbSharedPreferences: MBSharedPreferences) : BaseViewModel()
