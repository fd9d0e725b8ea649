/*
 * Wraps the JSON items array of account menu entries, and the list itself may be null.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class AccountMenuResponse (
    @SerializedName("items") val items: List<AccountMenuItem>?
)
