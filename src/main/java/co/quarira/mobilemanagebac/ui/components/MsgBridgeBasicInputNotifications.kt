/*
 * Lists seven input and log notification kinds as plain constants.
 */
package co.quarira.mobilemanagebac.ui.components

enum class MsgBridgeBasicInputNotifications {
    KeyUp,
    KeyDown,
    MouseUp,
    MouseDown,
    TouchStart,
    TouchEnd,
    Log
}
