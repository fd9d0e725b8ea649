/*
 * UiEvent carrying one String, which may be null.
 */
package app.evderel.viewmodel

import app.base.UiEvent

class TextEvent(val text: String?) : UiEvent
