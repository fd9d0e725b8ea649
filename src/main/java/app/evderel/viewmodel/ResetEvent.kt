/*
 * Singleton UiEvent with no payload; all senders share one instance.
 */
package app.evderel.viewmodel

import app.base.UiEvent

object ResetEvent : UiEvent
