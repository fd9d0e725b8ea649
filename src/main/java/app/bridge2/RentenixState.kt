/*
 * Startup states from Init to Initialized, followed by session-verification and invalid-session
 * states.
 */
package app.bridge2

enum class RentenixState {
    Init,
    PrepareStartup,
    StartupRequest,
    InitialRequest,
    Initialized,
    VerifySession,
    SessionInvalid
}
