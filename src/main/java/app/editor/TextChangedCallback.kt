/*
 * Adapts a String callback to EditorCallbacks.onTextChanged, passing the text unchanged.
 */
package app.editor

class TextChangedCallback(private val callbacks: EditorCallbacks) : (String) -> Unit {
    override fun invoke(text: String) {
        callbacks.onTextChanged(text)
    }
}
