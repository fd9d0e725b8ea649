/*
 * Wraps the JSON items array of RolesItem entries, and the list may be null.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class RolesResponse(
   @SerializedName("items") val items: List<RolesItem>?
)
