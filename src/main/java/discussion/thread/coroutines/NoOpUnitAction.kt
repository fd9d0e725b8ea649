/*
 * A reusable zero-argument action that does nothing when invoked.
 */
package discussion.thread.coroutines

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
