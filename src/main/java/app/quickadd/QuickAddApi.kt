package app.quickadd

import co.quarira.mobilemanagebac.quickadd.data.QuickAddResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A Retrofit endpoint that requests the quick-add items for a role.
 */
interface QuickAddApi {
    /**
     * The urlString argument fills the {role} path segment.
     */
    @GET("/api/mobile/{role}/quick_add")
    suspend fun fetchQuickAddItems(
        @Path("role")
        urlString: String,
    ): QuickAddResponse
}
