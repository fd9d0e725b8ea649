/*
 * Notifications for a Redactor editor gaining or losing focus.
 */
package co.quarira.mobilemanagebac.components

enum class MsgBridgeRedactorNotification {
    RedactorFocus,
    RedactorBlur,
}
