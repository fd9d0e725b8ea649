/*
 * A UI event with no fields, carrying no payload at all.
 */
package roster.action

import app.base.UiEvent

class NoOpEvent : UiEvent
