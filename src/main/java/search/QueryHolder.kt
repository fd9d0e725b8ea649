package search

import serialization.JsonFieldName

/**
 * Serializes as an object with a single "query" field holding the text.
 */
class QueryHolder(
    @JsonFieldName("query")
    private val query: String
)
