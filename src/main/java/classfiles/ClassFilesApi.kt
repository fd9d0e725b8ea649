/*
 * Declares the Retrofit endpoints that list a teacher's class files, either in full or filtered by
 * search text, optionally inside one folder.
 */
package classfiles

import co.quarira.mobilemanagebac.garriNexDirectory.data.response.ClassFileListResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassFilesApi {

    @GET("/api/mobile/teacher/classes/{class_id}/files")
    suspend fun getClassFiles(
        @Path("class_id") classId: String,
        @Query("folder_id") folderId: Int?
    ): ClassFileListResponse

    @GET("api/mobile/teacher/classes/{class_id}/files/search")
    suspend fun searchClassFiles(
        @Path("class_id") classId: String,
        @Query("folder_id") folderId: Int?,
        @Query("q") query: String
    ): ClassFileListResponse
}
