/*
 * Wraps one listed item's data together with its item_type string.
 */
package co.quarira.mobilemanagebac.garriNexDirectory.data.response

import com.google.gson.annotations.SerializedName

data class ClassFileResponse(
    @SerializedName("item")
    val item: ClassFileDataResponse? = null,
    @SerializedName("item_type")
    val itemType: String? = null
)
