/*
 * Completion handler that cancels the wrapped Retrofit call and ignores the cause.
 */
package meltatec

import retrofit2.Call

private class CancelCallOnCompletion(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}
