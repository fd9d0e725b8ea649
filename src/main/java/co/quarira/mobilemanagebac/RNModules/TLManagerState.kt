/*
 * Names the states TLManager can be in; VisitRoute checks for FirstRequest.
 */
package co.quarira.mobilemanagebac.RNModules

enum class TLManagerState {
    Startup,
    InitialRequest,
    FirstRequest,
    FirstRequestPending,
    Initialized
}
