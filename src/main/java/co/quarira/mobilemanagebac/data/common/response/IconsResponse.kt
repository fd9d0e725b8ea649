/*
 * Wraps a list of IconResponse. With no SerializedName, Gson reads the JSON key items.
 */
package co.quarira.mobilemanagebac.data.common.response

data class IconsResponse(
    var items: List<IconResponse>,
)
