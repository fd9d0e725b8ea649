/*
 * Immutable UiEvent carrying a single enabled flag and nothing else.
 */
package app.quarinia

import app.base.UiEvent

internal class DiscussionFlagState(
    val enabled: Boolean,
) : UiEvent
