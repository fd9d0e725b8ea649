package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The "unit_resource" key is read into container; position is optional, so ordering must tolerate
 * null.
 */
data class MeldeNiaItemResponse(
    @JsonFieldName("unit_resource") val container: ContainerResponse? = null,
    @JsonFieldName("created_at") val createdAt: String? = null,
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("position") val position: Int? = null
)
