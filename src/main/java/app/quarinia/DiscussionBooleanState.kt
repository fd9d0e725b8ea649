/*
 * UI event whose only payload is the enabled Boolean given at construction.
 */
package app.quarinia

import app.base.UiEvent

internal class DiscussionBooleanState(
    val enabled: Boolean,
) : UiEvent
