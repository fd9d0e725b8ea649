/*
 * Generic wrapper whose payload is a list of T named items.
 */
package co.quarira.mobilemanagebac.school.data.response

data class ItemsResponse<T>(
    var items: List<T>,
)
