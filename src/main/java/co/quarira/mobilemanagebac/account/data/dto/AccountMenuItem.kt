package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * Every field is nullable, so a response that leaves out any key still parses.
 */
data class AccountMenuItem(
    @c_2("id") val id: String?,
    @c_2("title")val title: String?,
    @c_2("url")val url: String?
)
