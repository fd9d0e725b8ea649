package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * A missing "items" key gives null, not an empty list.
 */
data class RolesResponse(
   @c_2("items") val items: List<RolesItem>?
)
