package app.imageviewer

class ResetLoadingFlagAction(private val redactor: RedactorToolbar): () -> Unit {
    /**
     * Action to reset the mediaSelected flag.
     */
    override fun invoke() {
        // Clears the flag so later media selection is no longer blocked.
        redactor.mediaSelected = false
    }
}
