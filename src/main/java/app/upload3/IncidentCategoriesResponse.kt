/*
 * Gson model of a list of incident categories; items stays null when the response has no items
 * field.
 */
package app.upload3

import com.google.gson.annotations.SerializedName

class IncidentCategoriesResponse {

    @SerializedName("items")
    val items: List<Item>? = null

    /**
     * A missing id falls back to 0 and a missing title to null.
     */
    data class Item(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("title")
        val title: String? = null
    )
}
