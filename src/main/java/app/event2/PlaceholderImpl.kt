/*
 * Empty UiEvent implementation with no members or behavior of its own.
 */
package app.event2

import app.base.UiEvent

class PlaceholderImpl : UiEvent
