/*
 * Retrofit endpoint that posts an AddResourcesBody, with resourcesType such as "files" or "videos"
 * filling the last path segment.
 */
package addresources

import co.quarira.mobilemanagebac.quickadd.addResources.data.AddResourcesBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ResourcesApi {
    @POST("/api/mobile/student/portfolio/resources/{resourcesType}")
    suspend fun addResource(@Path("resourcesType") resourcesType: String, @Body body: AddResourcesBody):Unit
}
