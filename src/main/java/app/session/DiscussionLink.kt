/*
 * UI event that only carries a discussion url string.
 */
package app.session

import app.base.UiEvent

class DiscussionLink(
    val url: String
) : UiEvent
