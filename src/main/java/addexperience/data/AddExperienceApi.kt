/*
 * Declares the Retrofit endpoints for adding experiences: three GET calls load cover images,
 * activity groups and SL settings, and three POST calls submit one activity each from a request
 * body.
 */
package addexperience.data

import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddCasExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSaExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.data.AddSlExperienceBody
import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImagesResponse
import co.quarira.mobilemanagebac.quickadd.addExperience.data.IbActivitiesGroupsResponse
import co.quarira.mobilemanagebac.quickadd.addExperience.data.SlSettingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AddExperienceApi {
    @GET("api/mobile/cover_images")
    suspend fun getCoverImages(): CoverImagesResponse

    @GET("api/mobile/student/ib/activities/groups")
    suspend fun getIbActivitiesGroups(): IbActivitiesGroupsResponse

    @GET("api/mobile/student/ib/activities/sl_settings")
    suspend fun getSlSettings(): SlSettingsResponse

    /**
     * The add calls declare no return value, so the response body is discarded. As Retrofit
     * suspend functions, a non-success response surfaces to the caller as a thrown exception
     * rather than a result.
     */
    @POST("api/mobile/student/ib/activities/cas_activities")
    suspend fun addCasExperience(@Body body: AddCasExperienceBody)

    @POST("api/mobile/student/ib/activities/sa_activities")
    suspend fun addSaExperience(@Body body: AddSaExperienceBody)

    @POST("api/mobile/student/ib/activities/sl_activities")
    suspend fun addSlExperience(@Body body: AddSlExperienceBody)
}
