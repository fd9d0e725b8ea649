/*
 * On success, appends a copy of the fetched preview with originalUrl set to the requested URL,
 * keeping its other fields.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse

internal class LazyOpenGraphMapper(
    private val results: MutableList<OpenGraphResponse>,
    private val url: String,
) : suspend (OpenGraphResponse) -> Unit {
    override suspend operator fun invoke(og: OpenGraphResponse) {
        results.add(og.copy(originalUrl = url))
    }
}
