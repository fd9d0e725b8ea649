/*
 * Bridges OkHttp WebSocket callbacks into the coroutine that opens the socket and into the
 * client's message flow. onOpen resumes the waiting continuation with the socket, while onFailure
 * fails it if it is still waiting and then disconnects. Text frames go to client.messageChannel,
 * and binary frames are only logged.
 */
package app.chatactions

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import timber.log.Timber

class ChatSocketListener(
    private val continuation: CancellableContinuation<WebSocket>,
    private val client: WebsocketClient,
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Timber.d("Open")
        // Resumes the connecting coroutine with the open socket; only onFailure touches the
        // continuation again, and only if it is still unresumed.
        continuation.resume(webSocket)
    }


    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Timber.d("Message")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Timber.d("Message > $text")
        // Emitting suspends but this callback is not a suspend function, so each frame is emitted
        // from a coroutine launched on the client's application scope.
        client.applicationScope.launch {
            client.messageChannel.emit(text)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("Closing")
        // The disconnect starts on the closing handshake; onClosed below only logs.
        client.disconnect()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("Closed")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.d("Failure")
        // After onOpen has resumed the continuation it is no longer active, so a later failure
        // skips the resume, which would otherwise throw for a second resumption, and only
        // disconnects.
        if (continuation.isActive) continuation.resumeWithException(t)
        client.disconnect()
    }
}
