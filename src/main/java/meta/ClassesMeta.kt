package meta

import com.google.gson.annotations.SerializedName

/**
 * Paging details the server sends under "meta" with each page of a list.
 */
data class ClassesMeta(
    @SerializedName("total") val totalCount: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("page") val pageIndex: Int = 0,
    @SerializedName("per_page") val perPage: Int = 0,
) {
    /** The page after this one, or null on the last page. */
    val nextPage: Int?
        get() = if (hasNextPage()) pageIndex + 1 else null

    /** Number of the last page, which is the page count. */
    val lastPage: Int
        get() = totalPages

    /**
     * Accessor forms of the fields. On page 5 of 5, hasNextPage is false and nextPage is null, so
     * pages count from 1.
     */
    fun total(): Int = totalCount

    fun pageCount(): Int = totalPages

    fun currentPage(): Int = pageIndex

    /** Page 2 of 5 has a next page; a meta left at its defaults has none. */
    fun hasNextPage(): Boolean = totalPages > pageIndex
}
