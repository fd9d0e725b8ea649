package co.quarira.mobilemanagebac.quickadd.priviNor.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import scanning.ShareTargetType

/**
 * Every field is nullable with a null default, so a target missing any JSON key still parses.
 */
data class ShareTargetsItem(

    @field:JsonFieldName("kind")
    val kind: ShareTargetType? = null,

    @field:JsonFieldName("icon")
    val icon: String? = null,

    @field:JsonFieldName("name")
    val name: String? = null,

    @field:JsonFieldName("context")
    val context: ShareTargetsItemContext? = null,
)
