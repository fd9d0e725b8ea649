/*
 * Adapts a String callback to EditorCallbacks.onLinkClick, passing the url unchanged.
 */
package app.editor

class LinkClickCallback(private val callbacks: EditorCallbacks) : (String) -> Unit {
    override fun invoke(url: String) {
        callbacks.onLinkClick(url)
    }
}
