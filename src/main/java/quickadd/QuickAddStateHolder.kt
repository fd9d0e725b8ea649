/*
 * Holds a nullable UI state that starts at null, with a writable MutableStateFlow and a read-only
 * StateFlow view of it.
 */
package quickadd

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class QuickAddStateHolder {
    val uiState = MutableStateFlow<Any?>(null)
    val stateFlow = uiState.asStateFlow()
}
