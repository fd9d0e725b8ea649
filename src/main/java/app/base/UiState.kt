package app.base

/**
 * Marker for the state a view model holds and its screen renders.
 */
interface UiState
