package app.imageviewer

/**
 * Refreshes the active state of the Redactor toolbar buttons.
 */
class UpdateStateAction(private val redactor: RedactorToolbar) : () -> Unit {
    /**
     * Brings button highlight states in line with the editor.
     */
    override fun invoke() = redactor.refreshActiveButtons()
}
