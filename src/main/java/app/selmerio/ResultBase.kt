package app.selmerio

import app.base.UiEvent

/**
 * Base of the result events; its subtypes sit in this package and in the task-editing events, so
 * it is abstract rather than sealed.
 */
abstract class ResultBase : UiEvent
