package app.window

/**
 * Value holder stating whether multi-window mode is on.
 */
class MultiWindowModeState(
    val inMultiWindowMode: Boolean
)
