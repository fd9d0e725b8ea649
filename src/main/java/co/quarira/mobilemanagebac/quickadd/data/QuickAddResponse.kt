/*
 * Gson-mapped quick-add menu response: a list of items, each carrying display text, an icon, a
 * link, an optional label and a nested list of actions.
 */
package co.quarira.mobilemanagebac.quickadd.data

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and list entries may be null themselves, so callers must handle absent
 * keys and null elements.
 */
data class QuickAddResponse(
    @SerializedName("items") val items: List<QuickAddResponseItem?>? = null,
) {
    data class QuickAddResponseItem(
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("section") val section: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("nested_menu") val nestedMenu: List<ActionItemResponse?>? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("label") val label: LabelsItemResponse? = null,
    )
}
