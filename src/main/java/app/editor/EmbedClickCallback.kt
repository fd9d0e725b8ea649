/*
 * Adapts a String callback to EditorCallbacks.onEmbedClick, passing the url unchanged.
 */
package app.editor

class EmbedClickCallback(private val callbacks: EditorCallbacks) : (String) -> Unit {
    override fun invoke(url: String) {
        callbacks.onEmbedClick(url)
    }
}
