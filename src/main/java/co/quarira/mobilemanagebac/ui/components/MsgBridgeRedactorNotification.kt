/*
 * Two constants for focus and blur notifications, with no other members.
 */
package co.quarira.mobilemanagebac.ui.components

enum class MsgBridgeRedactorNotification {
    RedactorFocus,
    RedactorBlur
}
