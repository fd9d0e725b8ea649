package co.quarira.mobilemanagebac.discussion.discussionThread.ui

/**
 * What the rich-text editor was opened for, as held in the view model's pageIndex: writing a new
 * comment or reply, or editing an existing one.
 */
object DiscussionIndex {
    /**
     * pageIndex holds these plain Ints, so each editing mode needs its own number.
     */
    const val EditReply = 1
    const val EditComment = 2
}
