/*
 * Message names that postMessage dispatches on.
 */
package co.quarira.mobilemanagebac.adapter.auxiliary_view

enum class TLScriptMessageName {
  ClientInitialized,
  ExecuteAction,
  AuthenticateService,
  Notification,
  ErrorRaised,
  NotHandled;
}
