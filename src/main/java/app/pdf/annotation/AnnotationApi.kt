/*
 * Retrofit POST to a caller-supplied full URL, returning no response body.
 */
package app.pdf.annotation

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

interface AnnotationApi {
    @POST
    suspend fun annotate(
        @Url url: String,
    ): Response<Void>
}
