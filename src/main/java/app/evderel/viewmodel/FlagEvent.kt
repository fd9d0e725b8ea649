/*
 * UiEvent carrying one Boolean, which is true when left out.
 */
package app.evderel.viewmodel

import app.base.UiEvent

class FlagEvent(val enabled: Boolean = true) : UiEvent
