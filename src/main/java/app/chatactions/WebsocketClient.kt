/*
 * Keeps at most one authenticated websocket to the host stored in SecurePrefs and holds it in
 * webSocket. init reads the stored token and, under a mutex, calls connect only when no socket
 * exists. connect suspends until ChatSocketListener, which receives the continuation and this
 * client, resumes it. messageChannel is exposed read-only as messageFlow.
 */
package app.chatactions

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import secure.prefs.SecurePrefs

class WebsocketClient(val mbSharedPreferences: SecurePrefs, val applicationScope: CoroutineScope) {
    var webSocket: WebSocket? = null
    val messageChannel = MutableSharedFlow<String>()
    val messageFlow = messageChannel.asSharedFlow()
    /**
     * Makes init calls run one at a time, so two callers that both see webSocket as null cannot
     * open two sockets.
     */
    private val connectionMutex = Mutex()

    suspend fun connect(token: String): WebSocket = suspendCancellableCoroutine { continuation ->
        val client = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
        val host = mbSharedPreferences.getString("shareHost")
        val wsUrl = "wss://${host}/websocket"
        val origin = "https://${host}"
        val request = Request.Builder()
            .url(wsUrl)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Origin", origin)
            .addHeader("User-Agent", "managebac-mobile-android/2.18.1")
            .build()
        // The WebSocket returned here is discarded; connect's result is whatever the listener
        // resumes the continuation with.
        client.newWebSocket(
            request,
            ChatSocketListener(continuation, this)
        )
    }
    fun disconnect() {
        // Code 1000 is the standard websocket normal-closure status.
        webSocket?.close(1000, null)
        webSocket = null
    }

    suspend fun init() = connectionMutex.withLock {
        val token = mbSharedPreferences.getString("shareToken")
        // With no stored token, or a failed handshake, nothing is connected and webSocket stays
        // null, so the ping watchdog's next init tries again.
        if (webSocket == null && !token.isNullOrEmpty())
            webSocket = try { connect(token) } catch (e: IOException) { null }
    }
}
