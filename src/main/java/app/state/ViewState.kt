package app.state

import app.base.UiState

/**
 * Marker interface for view state objects.
 */
interface ViewState : UiState
