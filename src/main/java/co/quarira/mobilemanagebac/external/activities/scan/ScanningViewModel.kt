package co.quarira.mobilemanagebac.external.activities.scan

import app.basevm.BaseViewModel
import secure.prefs.SecurePrefs

/**
 * Holds the preferences of the scanning camera screen.
 */
class ScanningViewModel(val mbSharedPreferences: SecurePrefs) : BaseViewModel()
