/*
 * Function object that forwards each invoke to the wrapped callback.
 */
package app.deadline.compose

class UnitCallbackWrapper(
    private val callback: () -> Unit
): () -> Unit {

    override fun invoke() {
        callback()
    }
}
