package app.reflection

import co.quarira.mobilemanagebac.quickadd.welroRa.data.WelroRaBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface posting a student's portfolio reflection; the suspend call completes with no
 * response body.
 */
interface WelroRaApi {
    /**
     * Retrofit interface for Post Reflection API calls.
     */
    @POST("/api/mobile/student/portfolio/reflections")
    suspend fun welroRa(@Body body: WelroRaBody)
}
