/*
 * Models the JSON payload sent to create a chat message; Gson maps each property to its
 * SerializedName key. The action_id and a fixed action string wrap a Message holding kind, body,
 * mentioned user ids and a Data of files and an optional link preview.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class CreateMessageData(
    @SerializedName("action_id")
    val actionId: String,
    @SerializedName("message")
    val message: Message,
) {
    data class Message(
        @SerializedName("kind")
        val kind: CreateMessageKind,
        @SerializedName("data")
        val data: Data,
        @SerializedName("body")
        val body: String,
        @SerializedName("mentioned_user_ids")
        val mentionedUserIds: List<Int>,
    )

    /**
     * Wire names are the lowercase SerializedName values, not the constant names.
     */
    enum class CreateMessageKind {
        @SerializedName("text")
        TEXT,
        @SerializedName("file")
        FILE,
        @SerializedName("audio")
        AUDIO,
    }

    /**
     * Reuses the incoming FariaMessage.Data.OgMetadata type for the preview; files has no default
     * and must be given, even if empty.
     */
    data class Data(
        @SerializedName("files")
        val files: List<File>,
        @SerializedName("ogMetadata")
        val ogMetadata: FariaMessage.Data.OgMetadata?,
    ) {
        data class File(
            @SerializedName("url")
            val url: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("size")
            val size: Long,
            @SerializedName("type")
            val type: String,
            @SerializedName("duration")
            val duration: Float?,
        ) {
            /**
             * Same as copy with only duration replaced; passing null clears it.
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
     * Sits outside the constructor, so the generated equals ignores it, yet Gson still writes it.
     */
    @SerializedName("action")
    val action: String = "create_message"

    // The action field takes part in hashing and printing like the constructor properties.
    override fun hashCode(): Int = (actionId.hashCode() * 31 + action.hashCode()) * 31 + message.hashCode()

    override fun toString(): String = "CreateMessageData(actionId=$actionId, action=$action, message=$message)"
}
