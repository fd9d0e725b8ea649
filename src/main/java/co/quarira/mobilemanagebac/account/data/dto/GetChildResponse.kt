package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * Callers must treat a null items the same as an empty list.
 */
data class GetChildResponse(
    @c_2("items") val items: List<ChildItem>?
)
