package app.portfolio.data

/**
 * Holds the suspended state of checkFilesToUpload, including the file iterator.
 */
internal class CheckFilesToUploadContinuation(
    val repository2: PortfolioResourceRepository,
) {

    var repository: PortfolioResourceRepository? = null
    var files: ArrayList<*>? = null
    var result: kotlin.Any? = null
    var fileIterator: MutableIterator<*>? = null
    var label: Int = 0
    /**
     * Keeps the result found so far while iteration is suspended.
     */
    var hasFiles: Boolean = false

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resumption rather than a fresh start.
        label = label or Int.MIN_VALUE
        return repository2.checkFilesToUpload(null, false, this)
    }
}
