package co.quarira.mobilemanagebac.homeroom.advisoryComments.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Items default to null rather than an empty list, so a response without "items" yields null, not
 * empty.
 */
data class AdvisoryCommentsResponse(
    @c_2("items")
    val items: List<AdvisoryCommentsItem>? = null
)
