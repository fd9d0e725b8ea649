/*
 * On a ping timeout, logs the error, disconnects the manager's websocket client, then
 * reinitializes the manager, in that order.
 */
package chat.model

import co.quarira.mobilemanagebac.chat.data.entity.faria.WebsocketChatManager
import logging.Logger

class ListenForPingsErrorHandler(
    val chatManager: WebsocketChatManager,
    val throwable: Throwable
) {
    suspend operator fun invoke(){
        Logger.d("PING TIMEOUT CAUGHT $throwable")
        chatManager.websocketClient.disconnect()
        chatManager.init()
    }
}
