package app.select

/**
 * When run, calls trySelect on the select, with the timeout as clause object and Unit as result.
 */
class SelectTimeoutRunnable(
    val select: SelectInstance<*>,
    val timeout: SelectTimeout
) : Runnable {
    override fun run() {
        select.trySelect(timeout, Unit)
    }
}
