package app.ui2

/**
 * Bridges a task to a coroutine: cancellation yields false, failure rethrows and success returns
 * the result.
 */
class ResumeOnCompleteOrCancel(private val continuation: o30.k<Boolean?>) : qu.c_2,
    qu.d_2<Boolean?> {

    override fun a() {

        continuation.resumeWith(Result.success(false))
    }

    override fun b(task: qu.i_2<Boolean?>) {

        val exception = task.j()
        when {
            exception != null -> continuation.resumeWith(Result.failure<Boolean?>(exception))
            // This branch runs ahead of the success case, so the continuation is never resumed
            // with a result here.
            task.m() -> continuation.w(null)
            else -> continuation.resumeWith(Result.success(task.k()))
        }
    }
}
