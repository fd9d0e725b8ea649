package app.portfolio.data

import portfolio.LoggableAsset

/**
 * Holds the suspended state of mapResourceWithLazyData between resumptions.
 */
internal class MapResourceWithLazyDataContinuation(
    val repository2: PortfolioResourceRepository
) {
    /**
     * The fields keep the loop position and partial results across suspension points.
     */
    var repository: PortfolioResourceRepository? = null
    var result: Any? = null
    var resourceId: String? = null
    var resourceIterator: MutableIterator<*>? = null
    var resource: LoggableAsset? = null
    var results: ArrayList<*>? = null
    var label: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resumption rather than a fresh start.
        label = label or Int.MIN_VALUE
        return repository2.mapResourceWithLazyData(null, this)
    }
}
