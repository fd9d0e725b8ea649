/*
 * A UI event that carries no data; its type alone is the signal.
 */
package portfolio.timeline.async

import app.base.UiEvent

internal class NoOpAction : UiEvent
