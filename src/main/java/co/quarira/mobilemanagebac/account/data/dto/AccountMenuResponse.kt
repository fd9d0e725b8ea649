package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * A missing "items" key gives null here, not an empty list.
 */
data class AccountMenuResponse (
    @c_2("items") val items: List<AccountMenuItem>?
)
