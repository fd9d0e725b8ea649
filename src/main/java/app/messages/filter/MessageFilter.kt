/*
 * The three states by which messages can be filtered.
 */
package app.messages.filter

enum class MessageFilter {
    UNREAD, STARRED, READ
}
