/*
 * A UI event without fields, usable wherever an event is required.
 */
package portfolio.base

import app.base.UiEvent

class PlaceholderAction : UiEvent
