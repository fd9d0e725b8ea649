package app.portfolio.data

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse

internal class LazyOpenGraphFallback(
    private val results: ArrayList<OpenGraphResponse>,
    private val url: String,
) {
    /**
     * On any failure, still records an entry holding only the url, so every requested link ends up
     * with one result and the error itself is dropped.
     */
    suspend operator fun invoke(e: Throwable) {
        results.add(OpenGraphResponse(originalUrl = url))
    }
}
