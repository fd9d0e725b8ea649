/*
 * Resumes a coroutine with the whole Retrofit Response and leaves status handling to the caller.
 */
package meltatec

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private class ResponseCallback(
    private val continuation: CancellableContinuation<Any>
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Error status codes also resume normally here, and only onFailure throws.
        continuation.resume(response)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
