/*
 * Turns incoming websocket text frames into typed chat events and sends subscribe and other
 * commands back over the same socket. Each frame from websocketClient.messageFlow goes through
 * handleMessage. Pings feed a watchdog, and other frames are routed by their channel name and
 * message event to one of the public shared flows. init() must be called to open the client, arm
 * the ping watchdog and subscribe to the state and presence channels. The flows have no replay or
 * buffer, so an event emitted while nobody collects is lost.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import app.chatactions.WebsocketClient
import app.util.extension.toJson
import chat.model.RoomUnreadUpdatedMessage
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.seconds

class WebsocketChatManager(
    internal val websocketClient: WebsocketClient,
    private val applicationScope: CoroutineScope
) {
    /**
     * Watchdog collecting pingEvents; each init() call cancels the previous one and replaces it.
     */
    private var subscriptionJob: Job? = null

    /**
     * Only the watchdog started in init() collects this, so pings that arrive before init() are
     * dropped.
     */
    private val pingEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Emitting on an unbuffered shared flow suspends until every collector has taken the value, so
     * a slow collector holds up the handling of the next frame.
     */
    private val roomUnreadEvents: MutableSharedFlow<RoomUnreadUpdatedMessage> = MutableSharedFlow()
    val roomUnreadFlow = roomUnreadEvents.asSharedFlow()

    private val lastMessageEvents: MutableSharedFlow<LastMessage> = MutableSharedFlow()
    val lastMessageFlow = lastMessageEvents.asSharedFlow()

    private val presenceEvents: MutableSharedFlow<UserPresenceChangedMessage> = MutableSharedFlow()
    val presenceFlow = presenceEvents.asSharedFlow()

    private val roomInfoEvents: MutableSharedFlow<RoomInfoMessage> = MutableSharedFlow()
    val roomInfoFlow = roomInfoEvents.asSharedFlow()

    private val newMessageEvents: MutableSharedFlow<FariaMessageWithActionId> = MutableSharedFlow()
    val newMessageFlow = newMessageEvents.asSharedFlow()

    private val messageDeletedEvents: MutableSharedFlow<MessageDeletedMessage> = MutableSharedFlow()
    val messageDeletedFlow = messageDeletedEvents.asSharedFlow()

    private val errorEvents: MutableSharedFlow<ErrorMessageWithActionId> = MutableSharedFlow()
    val errorFlow = errorEvents.asSharedFlow()

    var connectionState = -1

    /** Room id of the chat screen in front, whose pushes are not shown; -1 when none is open. */
    var currentChatId = -1

    /**
     * One collector for the manager's lifetime; a throw out of handleMessage is logged and only
     * that frame is dropped.
     */
    init {
        // Collection starts at construction, before init() has been called.
        websocketClient.messageFlow
            .onEach { message ->
                try {
                    handleMessage(message)
                } catch (ex: Exception) {
                    // Rethrown so that cancelling the scope stops collection instead of being
                    // logged and ignored.
                    if (ex is CancellationException) throw ex
                    Logger.d("Exception while processing incoming message: $ex")
                }
            }
            .catch { throwable ->
                Logger.d("Exception while processing incoming message: $throwable")
            }
            .launchIn(applicationScope)
    }

    /**
     * Each malformed or unknown part ends handling silently, and at most one event is emitted per
     * frame.
     */
    private suspend fun handleMessage(message: String) {
        // A parse error and a root that is not an object, such as an array, both drop the frame.
        val root = try {
            JsonParser.parseString(message).takeIf { it.isJsonObject }?.asJsonObject
        } catch (ex: Exception) {
            null
        } ?: return

        // The return inside the lambda leaves handleMessage. Any other type value falls through to
        // channel routing.
        root.get("type")?.asString.also { type ->
            if (type == "ping") {
                pingEvents.emit(Unit)
                return
            }
        }

        // The identifier is itself a JSON string holding the channel name
        val channel = root.get("identifier")?.asJsonPrimitive?.asString
            ?.let { identifierString ->
                try {
                    // For example, the identifier text {"channel":"Chat::RoomChannel","id":5}
                    // yields the channel Chat::RoomChannel.
                    Gson().fromJson(identifierString, JsonObject::class.java)
                } catch (ex: Exception) {
                    null
                }
            }
            ?.get("channel")?.asString
            ?: return

        // A message field that is not an object throws here and that frame is dropped.
        val jsonObject: JsonObject = root.get("message")?.asJsonObject ?: return
        // An absent or unrecognised event matches no branch below, and the frame is ignored.
        val event = jsonObject.get("event")?.asString

        // These names match the channels that init() and sendCommand subscribe to.
        when (channel) {
            "Chat::StateChannel" -> {
                when (event) {
                    "room-unread-updated" -> {
                        try {
                            // If Gson cannot map the object it throws, the result becomes null,
                            // and nothing is emitted.
                            Gson().fromJson(jsonObject, RoomUnreadUpdatedMessage::class.java)
                        } catch (ex: Exception) {
                            null
                        }?.let { data -> roomUnreadEvents.emit(data) }
                    }
                    "last-message-updated" -> {
                        try {
                            Gson().fromJson(jsonObject, LastMessage::class.java)
                        } catch (ex: Exception) {
                            null
                        }?.let { data -> lastMessageEvents.emit(data) }
                    }
                }
            }
            "PresenceChannel" -> {
                if (event == "user-presence-changed") {
                    try {
                        Gson().fromJson(jsonObject, UserPresenceChangedMessage::class.java)
                    } catch (ex: Exception) {
                        null
                    }?.let { data -> presenceEvents.emit(data) }
                }
            }
            "Chat::RoomChannel" -> {
                when (event) {
                    "message-created" -> {
                        // A frame missing action_id, such as one broadcast from another user, gets
                        // an empty one.
                        val actionId = jsonObject["action_id"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                        // The chat message is nested under a second "message" key, and only that
                        // inner object is mapped.
                        val actualMessage: JsonElement = jsonObject["message"]
                        try {
                            Gson().fromJson(actualMessage, FariaMessage::class.java)
                        } catch (ex: Exception) {
                            null
                        }?.let { data -> newMessageEvents.emit(FariaMessageWithActionId(data, actionId)) }
                    }
                    "room-info" -> {
                        try {
                            Gson().fromJson(jsonObject, RoomInfoMessage::class.java)
                        } catch (ex: Exception) {
                            null
                        }?.let { data -> roomInfoEvents.emit(data) }
                    }
                    "message-deleted" -> {
                        try {
                            Gson().fromJson(jsonObject, MessageDeletedMessage::class.java)
                        } catch (ex: Exception) {
                            null
                        }?.let { data -> messageDeletedEvents.emit(data) }
                    }
                    "error" -> {
                        // The action_id is read the same way as for message-created, empty when
                        // absent, and is paired with the parsed error.
                        val actionId = jsonObject["action_id"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                        try {
                            Gson().fromJson(jsonObject, ErrorMessage::class.java)
                        } catch (ex: Exception) {
                            null
                        }?.let { data -> errorEvents.emit(ErrorMessageWithActionId(data, actionId)) }
                    }
                }
            }
        }
    }

    /**
     * The identifier is serialized first and embedded as a string, mirroring how incoming
     * identifiers are parsed. For example, id = 5 gives an identifier string holding channel
     * Chat::RoomChannel and id 5. If either toJson call yields null, nothing is sent.
     */
    fun sendCommand(command: String = "message", channel: String = "Chat::RoomChannel", id: Int? = null, data: String = "") {
        val identifier = WebsocketIdentifier(channel, id).toJson() ?: return
        val message = WebsocketCommand(command, identifier, data).toJson() ?: return
        Logger.d("Sending > $message")
        // When the client has no socket, the command is dropped without any error.
        websocketClient.webSocket?.send(message)
    }

    /**
     * The client is initialised before the subscribe commands so that they have a socket to go out
     * on.
     */
    suspend fun init() {
        websocketClient.init()
        subscriptionJob?.cancel()
        // Start over when no ping arrives within 10 seconds
        subscriptionJob = pingEvents
            .timeout(10.seconds)
            .catch { init() }
            .launchIn(applicationScope)
        // Room channels are not subscribed here, only the state and presence channels.
        sendCommand(command = "subscribe", channel = "Chat::StateChannel")
        sendCommand(command = "subscribe", channel = "PresenceChannel")
    }

    /**
     * Sent as the default "message" command on Chat::RoomChannel for room id, with the reaction
     * JSON as data. Nothing is sent if serialization yields null.
     */
    fun sendReaction(id: Int, reaction: String, messageId: Long) {
        MessageReactionData(
            message = MessageReactionData.ReactionRef(
                id = messageId,
                reaction = reaction
            )
        )
            .toJson()
            ?.let { sendCommand(id = id, data = it) }
    }
}
