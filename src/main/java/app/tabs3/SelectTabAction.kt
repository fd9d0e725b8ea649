package app.tabs3

import app.base.UiEvent

/**
 * Event carrying the tab that was chosen.
 */
class SelectTabAction(val chosenTab: Tab) : UiEvent
