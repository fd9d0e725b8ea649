/*
 * Pairs a fixed id and route with a tag that can be reassigned.
 */
package co.quarira.mobilemanagebac.data.entity

import co.quarira.mobilemanagebac.util.TLRoute

data class StackEntry(val id: Long, val route: TLRoute, var tag: String?) {

}
