/*
 * Pagination metadata that Gson fills from the JSON keys given in the SerializedName annotations.
 * The fields are private and default to 0, and callers read them through getters. Equality and
 * hashing cover all four fields.
 */
package app.pagination

import com.google.gson.annotations.SerializedName

class PageInfo {

    @SerializedName("total")
    private var total: Int = 0

    @SerializedName("total_pages")
    private var totalPages: Int = 0

    @SerializedName("page")
    private var page: Int = 0

    @SerializedName("per_page")
    private var perPage: Int = 0

    /**
     * With totalPages 5 and page 3 this is true, with page 5 it is false, and an unfilled instance
     * (all zeros) reports no next page.
     */
    fun hasNextPage(): Boolean = totalPages > page

    fun getPage(): Int = page

    fun getTotal(): Int = total

    fun getTotalPages(): Int = totalPages

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo) return false
        if (total != other.total) return false
        if (totalPages != other.totalPages) return false
        if (page != other.page) return false
        return perPage == other.perPage
    }

    override fun hashCode(): Int {
        var result = total
        result = 31 * result + totalPages
        result = 31 * result + page
        result = 31 * result + perPage
        return result
    }

    override fun toString(): String {
        return "PageInfo(total=$total, totalPages=$totalPages, page=$page, perPage=$perPage)"
    }

}
