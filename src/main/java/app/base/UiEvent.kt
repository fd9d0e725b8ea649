package app.base

/**
 * Marker for one-off events a view model sends to its screen (navigation, dialogs, messages).
 */
interface UiEvent
