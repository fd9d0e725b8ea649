/*
 * Marker class that carries no data and can be sent as a UiEvent.
 */
package tasks.deadlines

import app.base.UiEvent

class DeadlinesMarkerD : UiEvent
