/*
 * Ignores its argument, records fullscreen as open with the transition finished, then updates
 * toolbar visibility for fullscreen.
 */
package app.imageviewer

class RedactorReadyCallback(private val redactor: RedactorToolbar): (Any) -> Unit {
    override fun invoke(it: Any) {
        redactor.fullscreenOpen = true
        redactor.fullscreenTransition = false
        redactor.updateToolbarVisibility(true)
    }
}
