/*
 * Describes a program by code, names, icon and color, plus two optional LabelItemEntity labels
 * from the sl_label and hl_label keys. Every field is nullable and defaults to null.
 */
package co.quarira.mobilemanagebac.data.common.response

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("short_name")
    val shortName: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("sl_label")
    val slLabel: LabelItemEntity? = null,
    @SerializedName("hl_label")
    val hlLabel: LabelItemEntity? = null,
)
