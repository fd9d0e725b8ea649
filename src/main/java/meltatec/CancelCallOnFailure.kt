/*
 * Cancels the wrapped Retrofit call when invoked and ignores the given cause.
 */
package meltatec

import retrofit2.Call

private class CancelCallOnFailure(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = call.cancel()
}
