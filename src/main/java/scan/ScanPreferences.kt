/*
 * An empty view model that only keeps the given preferences storage.
 */
package scan

import app.base2.BaseViewModel
import storage.PreferencesStorage

class ScanPreferences(private val sharedPreferences: PreferencesStorage) : BaseViewModel() {
}
