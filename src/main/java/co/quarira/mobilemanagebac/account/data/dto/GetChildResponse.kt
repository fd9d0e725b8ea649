/*
 * Wraps the JSON items array of ChildItem entries, and the list may be null.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class GetChildResponse(
    @SerializedName("items") val items: List<ChildItem>?
)
