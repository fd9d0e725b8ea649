/*
 * Holds a search query that Gson writes under the JSON key "query".
 */
package search

import com.google.gson.annotations.SerializedName

class QueryHolder(
    @SerializedName("query")
    private val query: String
)
