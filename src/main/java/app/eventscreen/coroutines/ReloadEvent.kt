/*
 * A UI event type with no data, so receivers can only tell it apart by its class.
 */
package app.eventscreen.coroutines

import app.base.UiEvent

class ReloadEvent : UiEvent
