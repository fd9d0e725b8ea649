/*
 * Zero-argument action; invoking it only calls redactor.closeFullscreen().
 */
package app.imageviewer

class ShowRedactorAction(private val redactor: RedactorToolbar): () -> Unit { override fun invoke() = redactor.closeFullscreen() }
