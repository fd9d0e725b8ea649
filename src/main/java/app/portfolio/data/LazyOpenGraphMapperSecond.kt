package app.portfolio.data

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse

internal class LazyOpenGraphMapperSecond(
    private val results: ArrayList<OpenGraphResponse>,
    private val url: String,
) {
    /**
     * Same as the other mapper: stores a copy whose originalUrl is replaced by the url given here.
     */
    suspend operator fun invoke(og: OpenGraphResponse) {
        results.add(og.copy(originalUrl = url))
    }
}
