/*
 * Gson-mapped settings whose nested chat object carries two nullable flags; a missing object or
 * key gives null rather than false.
 */
package co.quarira.mobilemanagebac.chat.data.entity.response

data class SettingsResponse(

    @com.google.gson.annotations.SerializedName("chat")
    val chat: Chat? = null
) {
    data class Chat(

        @com.google.gson.annotations.SerializedName("enabled")
        val enabled: Boolean? = null,

        @com.google.gson.annotations.SerializedName("can_start")
        val canStart: Boolean? = null
    )
}
