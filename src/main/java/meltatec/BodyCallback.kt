/*
 * Bridges a Retrofit callback to a suspended coroutine and resumes it with the body, which may be
 * null, on a successful response.
 */
package meltatec

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

private class BodyCallback(
    private val continuation: CancellableContinuation<Any?>
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            continuation.resume(response.body())
        } else {
            // Responses outside the 2xx range resume with an HttpException wrapping the response.
            continuation.resumeWithException(HttpException(response))
        }
    }

    /**
     * Transport or conversion failures propagate unchanged.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
