/*
 * Names the states the share view model is set to, including the terminal-looking FINISHED and
 * FAILURE.
 */
package share

enum class ShareState {
    IDLE,
    REQUEST_INITPAGE,
    AUTHENTICATE,
    AUTHENTICATED,
    INITIALIZED,
    FINISHED,
    FAILURE
}
