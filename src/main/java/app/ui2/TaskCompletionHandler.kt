package app.ui2

/**
 * Hands the task's result to the callback once the task completes.
 */
internal class TaskCompletionHandler(private val onComplete: (result: Any?) -> Unit) : qu.d_2<Any?> {

    override fun b(task: qu.i_2<Any?>) {

        onComplete(task.o())
    }
}
