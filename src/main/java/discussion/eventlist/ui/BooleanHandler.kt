package discussion.eventlist.ui

/**
 * Runs the confirmed action when the boolean result is true
 */
internal class BooleanHandler(
    private val onConfirmed: DeleteConfirmedRef
) : (Boolean) -> Unit {

    /**
     * A false result does nothing, so cancelling a confirmation never runs the action.
     */
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            onConfirmed.invoke()
        }
    }
}
