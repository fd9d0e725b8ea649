/*
 * Singleton selector returning null for every attachment.
 */
package app.chat.ui

internal object NullKeySelector : (AttachmentItem) -> Nothing? {
    override fun invoke(attachment: AttachmentItem): Nothing? = null
}
