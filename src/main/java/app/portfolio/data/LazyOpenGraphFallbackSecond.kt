/*
 * On failure, drops the error and adds to the shared results a bare preview with url and
 * originalUrl both set to the URL.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse

internal class LazyOpenGraphFallbackSecond(
    private val results: MutableList<OpenGraphResponse>,
    private val url: String,
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        results.add(OpenGraphResponse(url = url, originalUrl = url))
    }
}
