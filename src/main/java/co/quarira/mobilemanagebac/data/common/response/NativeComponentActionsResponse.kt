/*
 * Groups two optional ActionItemResponse lists, read by Gson from the keys actions and links.
 */
package co.quarira.mobilemanagebac.data.common.response

data class NativeComponentActionsResponse(
    var actions: List<ActionItemResponse>? = null,
    var links: List<ActionItemResponse>? = null
)
