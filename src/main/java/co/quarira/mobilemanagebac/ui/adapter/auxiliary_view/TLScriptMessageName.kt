/*
 * Names that pages may post; `NotHandled` serves as the fallback for unknown names.
 */
package co.quarira.mobilemanagebac.ui.adapter.auxiliary_view

enum class TLScriptMessageName {
    ClientInitialized,
    ExecuteAction,

    AuthenticateService,
    Notification,
    ErrorRaised,

    NotHandled
}
