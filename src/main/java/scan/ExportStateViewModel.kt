/*
 * Keeps one exporting flag in a ViewModel, so it survives configuration changes.
 */
package scan

import androidx.lifecycle.ViewModel

class ExportStateViewModel : ViewModel() {
    var exporting = false
}
