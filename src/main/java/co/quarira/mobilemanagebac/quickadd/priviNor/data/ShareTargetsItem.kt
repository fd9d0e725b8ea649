/*
 * Gson model of one share target; every field is nullable and defaults to null, so absent JSON
 * keys leave it null.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.data

import com.google.gson.annotations.SerializedName
import scanning.ShareTargetType

data class ShareTargetsItem(

    @field:SerializedName("kind")
    val kind: ShareTargetType? = null,

    @field:SerializedName("icon")
    val icon: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("context")
    val context: ShareTargetsItemContext? = null,
)
