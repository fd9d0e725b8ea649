/*
 * Names for basic input and log notifications sent over the message bridge.
 */
package co.quarira.mobilemanagebac.components

enum class MsgBridgeBasicInputNotifications {
    KeyUp,
    KeyDown,
    MouseUp,
    MouseDown,
    TouchStart,
    TouchEnd,
    Log,
}
