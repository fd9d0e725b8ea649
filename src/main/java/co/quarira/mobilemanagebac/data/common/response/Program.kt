package co.quarira.mobilemanagebac.data.common.response

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import com.google.gson.annotations.SerializedName as c_2

/**
 * Entries are optional and default to null; the two label fields reuse LabelItemEntity rather than
 * a response-specific type.
 */
data class Program(
    @c_2("code")
    val code: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("short_name")
    val shortName: String? = null,
    @c_2("icon")
    val icon: String? = null,
    @c_2("color")
    val color: String? = null,
    @c_2("sl_label")
    val slLabel: LabelItemEntity? = null,
    @c_2("hl_label")
    val hlLabel: LabelItemEntity? = null,
)
