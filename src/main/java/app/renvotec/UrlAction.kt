package app.renvotec

import app.base.UiEvent

/**
 * UI event that carries a url and an optional title.
 */
class UrlAction(
    val url: String,
    val title: String?
) : UiEvent
