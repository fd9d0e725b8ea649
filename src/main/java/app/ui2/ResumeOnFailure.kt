package app.ui2

/**
 * Resumes the coroutine with the exception the task failed with.
 */
class ResumeOnFailure(private val continuation: o30.k<Boolean>) : qu.e_2 {

    override fun d(e: Exception) {

        continuation.resumeWith(Result.failure(e))
    }
}
