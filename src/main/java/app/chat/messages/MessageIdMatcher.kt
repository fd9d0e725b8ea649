/*
 * Predicate that matches a numeric id, widened to Long, against messageId.
 */
package app.chat.messages

internal class MessageIdMatcher(private val messageId: Long) : (Any?) -> Boolean {

    override fun invoke(id: Any?) = (id as Number).toLong() == messageId
}
