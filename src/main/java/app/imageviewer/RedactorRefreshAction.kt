/*
 * Zero-argument action that only calls closeFullscreen on the toolbar.
 */
package app.imageviewer

class RedactorRefreshAction(private val redactor: RedactorToolbar) : () -> Unit {
    override fun invoke() = redactor.closeFullscreen()
}
