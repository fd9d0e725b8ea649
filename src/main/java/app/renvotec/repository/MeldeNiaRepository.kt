/*
 * Loads a unit's stream and resource lists through a StreamApi service and maps the responses into
 * StreamResource objects. Websites and videos that arrive without a preview get one built from
 * Open Graph data. The companion object holds state shared by every instance: the last mapped
 * stream list and a cache of like states. Mapping a stream list clears that like cache. Most calls
 * run inside executeRequest and return its result, while loading and reordering streams are handed
 * to continuation objects that receive this repository.
 */
package app.renvotec.repository

import android.content.Context
import files.FileTypeManager
import app.network.ApiServiceFactory
import app.network.ResourceActionsRepository
import app.opengraph.OpenGraphRepository
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.CachedLikeState
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.data.request.VisitStreamAndResourceBody
import co.quarira.mobilemanagebac.meldeNia.data.response.ContainerResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.Favicon
import co.quarira.mobilemanagebac.meldeNia.data.response.ImageResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.PreviewResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.MeldeNiaItemResponse
import javax.inject.Inject
import streamresource.mapping.ContainerStreamResourceMapper
import streamresource.mapping.StreamResourceMapper

class MeldeNiaRepository @Inject constructor(
    private val apiManager: ApiServiceFactory,
    val localDateTimeParser: TimeZoneParser,
    val rolesManager: UserRoleResolver,
    val fileTypeManager: FileTypeManager,
    private val openGraphRepository: OpenGraphRepository,
    val likeService: ResourceActionsRepository,
    val context: Context,
) {

    /**
     * The getter asks apiManager for the service on each access instead of keeping it in a field.
     */
    val renvoTecApi: StreamApi
        get() = apiManager.createService(StreamApi::class.java)

    /**
     * Positions start at 1 and come from the index in the raw list. An item the mapper turns into
     * null is dropped but still uses up its number, so if index 1 maps to null, index 2 gets
     * position 3. The like cache is cleared after mapping and before previews are fetched, and the
     * finished list replaces mappedRenvoTec.
     */
    suspend fun mapStreamAndResourceListWithLazyData(
        modelList: List<MeldeNiaItemResponse>,
    ): List<StreamResource> = modelList
        .flatMapIndexed { order, streamAndResource ->
            StreamResourceMapper.toStreamResource(
                model = streamAndResource,
                localDateTimeParser = localDateTimeParser,
                fileTypeManager = fileTypeManager,
                context = context,
                position = order + 1,
            )
                ?.let(::listOf)
                .orEmpty()
        }
        .also { likeStateCache.clear() }
        .map { streamAndResource -> mapStreamAndResourceWithLazyData(streamAndResource) }
        .also { streamResourceList ->
            mappedRenvoTec = streamResourceList
        }

    /**
     * Works like the stream-list mapping but sets no positions, leaves the like cache untouched
     * and stores nothing.
     */
    private suspend fun mapUnitResourceListWithLazyData(
        modelList: List<ContainerResponse>,
    ): List<StreamResource> = modelList
        .flatMap { streamAndResource ->
            ContainerStreamResourceMapper.toStreamResource(
                model = streamAndResource,
                localDateTimeParser = localDateTimeParser,
                fileTypeManager = fileTypeManager,
                context = context,
            )
                ?.let(::listOf)
                .orEmpty()
        }
        .map { streamAndResource -> mapStreamAndResourceWithLazyData(streamAndResource) }

    // Replaces any cached like state of the same resource
    fun updateLikeState(resource: StreamResource, isLiked: Boolean) {
        // Removing before adding keeps one entry per gid, as long as entries are only added here.
        // likeCount is copied from the resource as given and is not adjusted for the new state.
        likeStateCache
            .run {
                removeIf { old -> old.streamResourceGid == resource.gid }
                add(
                    CachedLikeState(
                        likeCount = resource.likesCount,
                        streamResourceGid = resource.gid,
                        liked = isLiked,
                    ),
                )
            }
    }

    // Websites and videos without a preview get one built from their Open Graph data
    suspend fun mapStreamAndResourceWithLazyData(streamResource: StreamResource): StreamResource =
        when (streamResource.resourceType) {
            // The preview is built only when it is null. Items of other types, or items that
            // already have a preview, are returned unchanged.
            StreamResourceType.WEBSITE, StreamResourceType.VIDEO -> when (streamResource.resource?.preview) {
                null -> streamResource
                    .resource
                    ?.let { streamResourceData ->
                        val url = streamResourceData
                            .url
                            ?: return@let null
                        // The doOnSuccess callback sets this var. If the Open Graph call does not
                        // succeed, it stays null.
                        var streamResourceWithPreview: StreamResource? = null
                        openGraphRepository
                            .getOpenGraphData(
                                url = url,
                            )
                            .doOnSuccess { openGraphResponse ->
                                streamResourceWithPreview = openGraphResponse
                                    .hybridGraph
                                    .run {
                                        // hybridGraph may be null, and any field that is missing
                                        // becomes an empty string. A null graph therefore gives a
                                        // preview whose image, favicon, description and title are
                                        // all empty.
                                        streamResource.copy(
                                            resource = streamResourceData.copyWithPreview(
                                                response = PreviewResponse(
                                                    image = ImageResponse(
                                                        originalUrl = this
                                                            ?.bestImage
                                                            .orEmpty(),
                                                    ),
                                                    favicon = Favicon(
                                                        originalUrl = this
                                                            ?.favicon
                                                            .orEmpty(),
                                                    ),
                                                    description = this
                                                        ?.description
                                                        .orEmpty(),
                                                    title = this
                                                        ?.title
                                                        .orEmpty(),
                                                ),
                                            ),
                                        )
                                    }
                            }
                        // A null here, or a null url above, falls through to the elvis, which
                        // returns the original item without a preview.
                        streamResourceWithPreview
                    }
                    ?: streamResource

                else -> streamResource
            }

            else -> streamResource
        }

    suspend fun getUnitResourceList(
        classId: String,
        subjectId: String,
        page: Int,
        filter: String,
    ) = executeRequest {
        // An empty role name is sent when no role resolves. The page size is fixed at 20.
        val response = renvoTecApi.getUnitResources(
            rolesManager.getRoleName().orEmpty(),
            classId,
            subjectId,
            page,
            // page size
            20,
            filter,
        )
        // The result pairs the mapped items with the response meta.
        mapUnitResourceListWithLazyData(response.items) to response.meta
    }

    suspend fun getUnitResource(classId: String, subjectId: String, resourceGid: String) =
        executeRequest {
            // If the container maps to null, an IllegalStateException naming the gid is thrown
            // inside executeRequest.
            val resource = ContainerStreamResourceMapper.toStreamResource(
                model = renvoTecApi.getUnitResourceContainer(classId, subjectId, resourceGid),
                localDateTimeParser = localDateTimeParser,
                fileTypeManager = fileTypeManager,
                context = context,
            )
                ?: error("No unit resource found by gid: $resourceGid")
            mapStreamAndResourceWithLazyData(resource)
        }

    suspend fun likeStreamAndResource(resourceId: String, streamResource: StreamResource): NetworkResult<Unit> =
        executeRequest {
            // The cache is set to liked before the request is sent, so it already reads liked if
            // likeService.like throws.
            updateLikeState(streamResource, true)
            likeService.like(resourceId)
        }

    /** The stream of one lesson experience of the unit, mapped as the list screens show it. */
    suspend fun getStreamContextResources(classId: String, unitId: String, fenteRioId: Int) =
        executeRequest {
            // The continuation gets this repository so it can reach the API and the mapping
            // methods.
            GetFenteRioStreamListContinuation(this, classId, unitId, fenteRioId).getFenteRioStreamList()
        }

    /** The unit's whole stream, for a unit without a lesson experience chosen. */
    suspend fun getResources(classId: String, unitId: String) = executeRequest {
        GetStreamListContinuation(this, classId, unitId).getStreamList()
    }

    /** Marks a stream item or resource as visited by the signed-in user. */
    suspend fun visitStreamAndResource(gid: String) = executeRequest {
        // The gid is sent wrapped in a VisitStreamAndResourceBody.
        renvoTecApi.postVisit(VisitStreamAndResourceBody(gid))
    }

    suspend fun removeUnitResourceFromFenteRioStream(
        classId: String,
        unitId: String,
        fenteRioId: Int,
        streamId: Int,
    ) = executeRequest {
        // The item is removed from the lesson experience's stream, identified by its streamId.
        renvoTecApi.deleteFenteRioStream(
            classId,
            unitId,
            fenteRioId,
            streamId,
        )
    }

    /** Moves one item of the unit's stream to [position]. */
    suspend fun reorderUnitResource(streamId: Int, position: Int, classId: String, unitId: String) =
        UpdateStreamResourcePositionContinuation(position, streamId, this, classId, unitId)()

    /** Moves one item of a lesson experience's stream to [position]. */
    suspend fun reorderFenteRioResource(streamId: Int, classId: String, unitId: String, fenteRioId: Int, position: Int) =
        UpdateStreamResourcePositionRetryContinuation(position, this, classId, unitId, fenteRioId, streamId)()

    companion object {

        /** Height in dp of the reorder screen's toolbar. */
        const val DEFAULT_TOOLBAR_HEIGHT = 56

        // Holds the result of the most recent stream-list mapping. Because it lives in the
        // companion, all instances share it.
        internal var mappedRenvoTec: List<StreamResource> = emptyList()
        // Holds like states keyed by gid through updateLikeState. It is cleared each time a stream
        // list is mapped.
        internal val likeStateCache = mutableListOf<CachedLikeState>()
        internal var cachedRenvoTec = mutableListOf<StreamResource>()
    }
}
