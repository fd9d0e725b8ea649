package co.quarira.mobilemanagebac.quickadd.priviNor.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields may be absent in the JSON and then stay null.
 */
data class ShareTargetsItemContext(

    @field:JsonFieldName("project_template_id")
    val projectTemplateId: Int? = null,

    @field:JsonFieldName("activity_kind")
    val activityKind: String? = null,
)
