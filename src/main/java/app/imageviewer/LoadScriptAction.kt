/*
 * Asks the toolbar to evaluate the named script, passing keepAlive through, along with a
 * ChainedCallback that afterward posts a main-thread reset of mediaSelected.
 */
package app.imageviewer

/**
 * Evaluates the given script on the redactor.
 */
class LoadScriptAction(private val redactor: RedactorToolbar, private val name: String, private val keepAlive: Boolean) : () -> Unit {
    private val callback: ((Any) -> Unit)? = null

    override fun invoke() {
        val chainedCallback = ChainedCallback(callback, redactor)
        redactor.evaluate(name, chainedCallback, keepAlive)
    }
}
