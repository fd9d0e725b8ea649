/*
 * Immutable UI state holding a single isStudent flag; change it through copy.
 */
package quickadd2

import app.base.UiState

data class QuickAddContainerUiState(
    val isStudent: Boolean
) : UiState
