package app.ui2

/**
 * Resumes the coroutine with the task's Boolean result.
 */
class BooleanTaskContinuation(private val continuation: o30.k<Boolean>) : qu.d_2<Boolean> {

    override fun b(task: qu.i_2<Boolean>) {

        val isReportAvailable: Boolean = task.o()
        continuation.resumeWith(Result.success(isReportAvailable))
    }
}
