/*
 * Outgoing update_message request that sends an action id with the edited message, whose body,
 * mentioned user ids and nested data travel together.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class UpdateMessageData(
    @SerializedName("action_id") val actionId: String,
    @SerializedName("action") val action: String = "update_message",
    @SerializedName("message") val message: UpdatedMessage
) {
    /**
     * Unlike the snake_case keys elsewhere, these keys are camelCase; files reuses
     * CreateMessageData.Data.File, while the link metadata and update time may be null.
     */
    data class Data(
        @SerializedName("ogMetadata") val ogMetadata: OgMetadata? = null,
        @SerializedName("files") val files: List<CreateMessageData.Data.File>,
        @SerializedName("updatedAt") val updatedAt: Long? = null
    )

    data class UpdatedMessage(
        @SerializedName("id") val id: Long,
        @SerializedName("data") val data: Data,
        @SerializedName("body") val body: String,
        @SerializedName("mentioned_user_ids") val mentionedUserIds: List<Int>
    ) {
        // Text form is labelled "Message".
        override fun toString() =
            "Message(id=$id, data=$data, body=$body, mentionedUserIds=$mentionedUserIds)"
    }
}
