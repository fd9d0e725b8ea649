/*
 * UI event carrying only the name of a discussion.
 */
package app.session

import app.base.UiEvent

class DiscussionState(val discussionName: String) : UiEvent
