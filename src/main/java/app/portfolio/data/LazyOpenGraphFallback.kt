/*
 * On failure, ignores the error and appends to the shared list a bare preview whose url and
 * originalUrl equal the URL.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse

internal class LazyOpenGraphFallback(
    private val results: MutableList<OpenGraphResponse>,
    private val url: String,
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        results.add(OpenGraphResponse(url = url, originalUrl = url))
    }
}
