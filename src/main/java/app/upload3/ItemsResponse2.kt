package app.upload3

import com.google.gson.annotations.SerializedName as JsonFieldName

class ItemsResponse2 {

    @JsonFieldName("items")
    val items: List<Item>? = null

    /**
     * A missing id falls back to 0 and a missing title to null.
     */
    data class Item(
        @JsonFieldName("id")
        val id: Int = 0,

        @JsonFieldName("title")
        val title: String? = null
    )
}
