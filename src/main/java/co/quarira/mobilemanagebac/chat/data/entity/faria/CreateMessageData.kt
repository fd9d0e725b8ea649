package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Payload for a message-creation action; actionId lets the sender match the reply or error to this
 * request.
 */
data class CreateMessageData(
    @JsonFieldName("action_id")
    val actionId: String,
    @JsonFieldName("message")
    val message: Message,
) {
    data class Message(
        @JsonFieldName("kind")
        val kind: CreateMessageKind,
        @JsonFieldName("data")
        val data: Data,
        @JsonFieldName("body")
        val body: String,
        @JsonFieldName("mentioned_user_ids")
        val mentionedUserIds: List<Int>,
    )

    /**
     * Wire names are the lowercase JsonFieldName values, not the constant names.
     */
    enum class CreateMessageKind {
        @JsonFieldName("text")
        TEXT,
        @JsonFieldName("file")
        FILE,
        @JsonFieldName("audio")
        AUDIO,
    }

    /**
     * ogMetadata reuses the received-message type, so link previews go out in the shape they come
     * back in.
     */
    data class Data(
        @JsonFieldName("files")
        val files: List<File>,
        @JsonFieldName("ogMetadata")
        val ogMetadata: FariaMessage.Data.OgMetadata?,
    ) {
        data class File(
            @JsonFieldName("url")
            val url: String,
            @JsonFieldName("name")
            val name: String,
            @JsonFieldName("size")
            val size: Long,
            @JsonFieldName("type")
            val type: String,
            @JsonFieldName("duration")
            val duration: Float?,
        ) {
            /**
             * Copies every field but duration; the other fields stay as they are.
             */
            fun withDuration(duration: Float?) = File(
                url = url,
                name = name,
                size = size,
                type = type,
                duration = duration,
            )
        }
    }

    /**
     * Declared in the body, so data-class equals and copy ignore it; hashCode and toString below
     * include it by hand.
     */
    @JsonFieldName("action")
    val action: String = "create_message"

    // The action field takes part in hashing and printing like the constructor properties.
    override fun hashCode(): Int = (actionId.hashCode() * 31 + action.hashCode()) * 31 + message.hashCode()

    override fun toString(): String = "CreateMessageData(actionId=$actionId, action=$action, message=$message)"
}
