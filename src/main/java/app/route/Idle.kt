package app.route

import app.base.UiEvent

/**
 * Single shared UI event instance with no data, so every reference compares equal.
 */
internal object Idle : UiEvent
