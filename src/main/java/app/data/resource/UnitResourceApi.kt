/*
 * Declares the Retrofit endpoints for a teacher's unit resources in a class. Every route starts
 * with a class id and a unit id. A resource_type segment, such as one from
 * UnitResourceRepository.resourcePathFor, or a fixed galleries or files_libraries segment then
 * picks the collection. Creates and attachments use POST, updates use PUT on one gid, and deletes
 * use DELETE on one item. All methods are suspend functions, so they must run in a coroutine.
 * Retrofit throws an HttpException for a non-2xx reply.
 */
package app.data.resource

import co.quarira.mobilemanagebac.meldeNia.data.response.ContainerResponse
import lesson.content.AssetRef
import lesson.content.FlashCardLessonContent
import lesson.content.FlashCardResourceItem
import lesson.content.LessonContent
import lesson.content.LinkLessonContent
import lesson.content.LinkResourceItem
import lesson.content.TextLessonContent
import lesson.content.TextResourceItem
import lesson.content.TitledItem
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface UnitResourceApi {
    /**
     * Three PUT methods share this route and differ only in their body type: TextResourceItem
     * here, and LinkResourceItem and FlashCardResourceItem further down. The resource_type given
     * must be the collection that accepts that body.
     */
    @PUT("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{resource_type}/{gid}")
    suspend fun updateResource(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("resource_type") resourceType: String,
        @Path("gid") gid: String,
        @Body body: TextResourceItem,
    )
    
    /**
     * Three POSTs share this collection route and differ only in their body: TextLessonContent
     * here, then FlashCardLessonContent and LinkLessonContent in the next two. None of them reads
     * a response.
     */
    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{resource_type}")
    suspend fun createLinkResource(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("resource_type") resourceType: String,
        @Body body: TextLessonContent,
    )
    
    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{resource_type}")
    suspend fun createFileResource(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("resource_type") resourceType: String,
        @Body body: FlashCardLessonContent,
    )
    
    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{resource_type}")
    suspend fun createResource(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("resource_type") resourceType: String,
        @Body body: LinkLessonContent,
    )
    
    /**
     * Removes the whole resource gid from the resource_type collection. Unlike the photo and file
     * deletes, it takes no child id.
     */
    @DELETE("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{resource_type}/{gid}")
    suspend fun deleteResource(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("resource_type") resourceType: String,
        @Path("gid") gid: String,
    )
    
    /**
     * Gallery and files-library updates use a fixed segment instead of resource_type, and they
     * send only a TitledItem.
     */
    @PUT("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/galleries/{gid}")
    suspend fun updateGallery(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("gid") gid: String,
        @Body body: TitledItem,
    )
    
    /**
     * Removes a single photo, photo_id, from gallery gallery_gid, and leaves the gallery itself in
     * place.
     */
    @DELETE("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/galleries/{gallery_gid}/photos/{photo_id}")
    suspend fun deleteGalleryPhoto(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("gallery_gid") galleryGid: String,
        @Path("photo_id") photoId: String,
    )
    
    @Multipart
    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/galleries/{gallery_gid}/photos")
    suspend fun uploadGalleryPhoto(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("gallery_gid") galleryGid: String,
        @Part file: MultipartBody.Part,
    )

    /**
     * Unlike the calls that return Unit, whose reply bodies are dropped, this reply is parsed into
     * a ContainerResponse.
     */
    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/galleries")
    suspend fun createGallery(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Body body: LessonContent,
    ): ContainerResponse
    
    @PUT("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/files_libraries/{gid}")
    suspend fun updateFilesLibrary(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("gid") gid: String,
        @Body body: TitledItem,
    )
    
    /**
     * Removes one file, file_id, from library library_gid.
     */
    @DELETE("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/files_libraries/{library_gid}/files/{file_id}")
    suspend fun deleteLibraryFile(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("library_gid") libraryGid: String,
        @Path("file_id") fileId: String,
    )
    
    /**
     * Has the same shape as createGallery but targets files_libraries, and it also returns a
     * parsed ContainerResponse.
     */
    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/files_libraries")
    suspend fun createFilesLibrary(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Body body: LessonContent,
    ): ContainerResponse
    
    /**
     * Attaches an asset that already exists by sending its id in an AssetRef. No file bytes are
     * sent here.
     */
    @POST("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/files_libraries/{library_gid}/files")
    suspend fun addFileToLibrary(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("library_gid") libraryGid: String,
        @Body assetRef: AssetRef,
    )
    
    @PUT("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{resource_type}/{gid}")
    suspend fun updateWebsiteResource(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("resource_type") resourceType: String,
        @Path("gid") gid: String,
        @Body body: LinkResourceItem,
    )
    
    /**
     * The body is a FlashCardResourceItem, which is how EditOscFlashcardsAction reaches this route
     * with the "exercises" path.
     */
    @PUT("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{resource_type}/{gid}")
    suspend fun updateResourceDetails(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("resource_type") resourceType: String,
        @Path("gid") gid: String,
        @Body body: FlashCardResourceItem,
    )
}
