/*
 * Five message-name constants, which ShareMsgBridgeMessage.parse matches by valueOf.
 */
package co.quarira.mobilemanagebac.ui.components

enum class ShareMsgBridgeMessageName {
    ClientInitialized,
    PageLoaded,
    Notification,
    ErrorRaised,
    NotHandled
}
