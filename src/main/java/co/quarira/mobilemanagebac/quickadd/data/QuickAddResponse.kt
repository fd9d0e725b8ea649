package co.quarira.mobilemanagebac.quickadd.data

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a response missing "items" still parses; callers must treat
 * both the list and each entry as possibly null.
 */
data class QuickAddResponse(
    @JsonFieldName("items") val items: List<QuickAddResponseItem?>? = null,
) {
    /**
     * One quick-add entry; nestedMenu and label may be absent, and all fields are nullable.
     */
    data class QuickAddResponseItem(
        @JsonFieldName("icon") val icon: String? = null,
        @JsonFieldName("section") val section: String? = null,
        @JsonFieldName("id") val id: String? = null,
        @JsonFieldName("nested_menu") val nestedMenu: List<ActionItemResponse?>? = null,
        @JsonFieldName("title") val title: String? = null,
        @JsonFieldName("url") val url: String? = null,
        @JsonFieldName("label") val label: LabelsItemResponse? = null,
    )
}
