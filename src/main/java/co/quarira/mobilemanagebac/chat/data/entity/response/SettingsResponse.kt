package co.quarira.mobilemanagebac.chat.data.entity.response

/**
 * The chat block and both of its flags may be absent, so callers decide what a missing value
 * means.
 */
data class SettingsResponse(

    @json.JsonFieldName("chat")
    val chat: Chat? = null
) {
    data class Chat(

        @json.JsonFieldName("enabled")
        val enabled: Boolean? = null,

        @json.JsonFieldName("can_start")
        val canStart: Boolean? = null
    )
}
