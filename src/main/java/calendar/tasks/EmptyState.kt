/*
 * UI event with no data, one shared instance as an object.
 */
package calendar.tasks

import app.base.UiEvent

object EmptyState : UiEvent
