/*
 * Callback that writes each received URI, null included, into the state holder's uiState value.
 */
package co.quarira.mobilemanagebac.quickadd.ui

import android.net.Uri
import quickadd.QuickAddStateHolder

class CourseworkScannedReference(private val stateHolder: QuickAddStateHolder) : (Uri?, String)->Unit {
    override fun invoke(uri: Uri?, res : String) {
        stateHolder.uiState.value = uri
    }
}
