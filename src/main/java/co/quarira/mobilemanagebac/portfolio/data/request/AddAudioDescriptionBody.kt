/*
 * Request body that Gson writes with a single audio_description_id key.
 */
package co.quarira.mobilemanagebac.portfolio.data.request

import com.google.gson.annotations.SerializedName

data class AddAudioDescriptionBody(
    @SerializedName("audio_description_id")
    val audioDescriptionId: String?
)
