package ui.clickthrottle

/**
 * Helper class for implementing throttling logic for click events.
 * This prevents rapid multiple clicks by enforcing a minimum delay between consecutive actions.
 */
internal class ClickThrottle(private val debounceEnabled: Boolean) {
    /**
     * Starts at 0 so the first click always passes the 300 ms check.
     */
    private var lastClickTime = 0L

    /**
     * Executes the given action if the time since the last click reaches the throttle threshold.
     *
     * @param action The action to be executed if the throttle condition is met.
     */
    fun throttleClick(action: () -> Unit) {
        if (debounceEnabled) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= 300L) { // milliseconds
                action()
            }
            // Updated even for skipped clicks, so steady tapping under 300 ms apart keeps
            // suppressing actions until a 300 ms gap.
            lastClickTime = System.currentTimeMillis()
        } else {
            action()
        }
    }
}
