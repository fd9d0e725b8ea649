/*
 * On success, adds to the shared list a copy of the fetched preview whose originalUrl is replaced
 * by the requested URL.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse

internal class LazyOpenGraphMapperSecond(
    private val results: MutableList<OpenGraphResponse>,
    private val url: String,
) : suspend (OpenGraphResponse) -> Unit {
    override suspend operator fun invoke(og: OpenGraphResponse) {
        results.add(og.copy(originalUrl = url))
    }
}
