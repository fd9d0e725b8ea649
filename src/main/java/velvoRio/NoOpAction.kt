/*
 * Shared function object that does nothing when invoked and can serve as a default callback.
 */
package velvoRio

private object NoOpAction : () -> Unit {
    override fun invoke() {
        //Intentionally empty
    }
}
