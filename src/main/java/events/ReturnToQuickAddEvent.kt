package events

import app.base.UiEvent

/**
 * Asks the screen to pop back to the quick-add container, keeping the container itself.
 */
object ReturnToQuickAddEvent : UiEvent
