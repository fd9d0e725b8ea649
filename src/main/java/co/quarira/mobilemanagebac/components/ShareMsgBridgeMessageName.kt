/*
 * Message names that parse can match once the name is capitalized.
 */
package co.quarira.mobilemanagebac.components

enum class ShareMsgBridgeMessageName {
    ClientInitialized,
    PageLoaded,
    Notification,
    ErrorRaised,
    NotHandled
}
