/*
 * Resumes a suspended coroutine from a Retrofit callback and requires a non-null body on success.
 * A 2xx response with a null body becomes a KotlinNullPointerException that names the service
 * method. Other status codes become HttpException, and transport failures pass through unchanged.
 */
package meltatec

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

private class NonNullBodyCallback(
    private val continuation: CancellableContinuation<Any>
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A success code with no body, such as 204, cannot satisfy a non-null return type.
            if (body == null) {
                // The !! expects a Retrofit Invocation tag on the request, which supplies the
                // declaring class and method for the message.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                continuation.resumeWithException(
                    KotlinNullPointerException(
                        "Response from " +
                                method.declaringClass.name +
                                '.' +
                                method.name +
                                " was null but response body type was declared as non-null"
                    )
                )
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
