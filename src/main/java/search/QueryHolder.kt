package search

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Serializes as an object with a single "query" field holding the text.
 */
class QueryHolder(
    @JsonFieldName("query")
    private val query: String
)
