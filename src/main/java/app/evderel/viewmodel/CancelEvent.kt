/*
 * Singleton UiEvent with no data, so every use shares one instance.
 */
package app.evderel.viewmodel

import app.base.UiEvent

object CancelEvent : UiEvent
