package definitions

/**
 * Script actions a page can ask the native side to run in a web view; the names are the ones the
 * page sends.
 */
enum class JsAction {
    /**
     * Renaming a constant breaks matching with the name the page sends.
     */
    FormSubmit,
    ClickForwardingLink,
    ClickForwardLinkId,
    ClickRepeatedlyForObjects,
    ClickRepeatedlyForConversation
}
