/*
 * A UI event that carries a single string value to its receiver.
 */
package portfolio.timeline.async

import app.base.UiEvent

internal class TextValue(
    val value: String,
) : UiEvent
