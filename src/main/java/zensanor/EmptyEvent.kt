/*
 * Singleton UI event with no payload, shared by every use.
 */
package zensanor

import app.base.UiEvent

internal object EmptyEvent : UiEvent
