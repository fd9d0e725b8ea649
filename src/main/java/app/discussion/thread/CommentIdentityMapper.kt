package app.discussion.thread

import app.discussion.model.DiscussionCommentReply

/**
 * Uses the comment id as a stable key, so list items keep their identity when comments are
 * reordered.
 */
private val CommentIdentityMapper = { comment: DiscussionCommentReply -> comment.id }
