package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

/**
 * The action defaults to "update_message"; actionId has no default and must be supplied.
 */
data class UpdateMessageData(
    @c_2("action_id") val actionId: String,
    @c_2("action") val action: String = "update_message",
    @c_2("message") val message: UpdatedMessage
) {
    /**
     * The keys here are camelCase, unlike the snake_case keys elsewhere in this model.
     */
    data class Data(
        @c_2("ogMetadata") val ogMetadata: OgMetadata? = null,
        @c_2("files") val files: List<CreateMessageData.Data.File>,
        @c_2("updatedAt") val updatedAt: Long? = null
    )

    /**
     * An empty mentionedUserIds list is still a non-null value that must be supplied.
     */
    data class UpdatedMessage(
        @c_2("id") val id: Long,
        @c_2("data") val data: Data,
        @c_2("body") val body: String,
        @c_2("mentioned_user_ids") val mentionedUserIds: List<Int>
    ) {
        // Text form is labelled "Message".
        override fun toString() =
            "Message(id=$id, data=$data, body=$body, mentionedUserIds=$mentionedUserIds)"
    }
}
