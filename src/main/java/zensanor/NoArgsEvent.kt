/*
 * Singleton UI event carrying no arguments, as one shared instance.
 */
package zensanor

import app.base.UiEvent

internal object NoArgsEvent : UiEvent
