/*
 * Holds a note's nullable id and body as mutable properties.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName

data class PersonalNoteResponse(
    @SerializedName("id") var id: Int?,
    @SerializedName("body") var body: String?
)
