/*
 * Gson-mapped share target details; either field stays null when its JSON key is absent.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.data

import com.google.gson.annotations.SerializedName

data class ShareTargetsItemContext(

    @field:SerializedName("project_template_id")
    val projectTemplateId: Int? = null,

    @field:SerializedName("activity_kind")
    val activityKind: String? = null,
)
