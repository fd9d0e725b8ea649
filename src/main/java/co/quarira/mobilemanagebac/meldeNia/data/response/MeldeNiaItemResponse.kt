/*
 * Wraps one list entry; its unit_resource object is read into container, alongside creation time,
 * id and position, all optional.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName

data class MeldeNiaItemResponse(
    @SerializedName("unit_resource") val container: ContainerResponse? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("position") val position: Int? = null
)
