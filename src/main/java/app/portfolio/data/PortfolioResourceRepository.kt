/*
 * Handles the network side of portfolio resources: loading, editing, deleting and reading settings
 * through PortfolioApi and action classes that receive this repository, plus uploading files and
 * audio descriptions. Website and video resources get Open Graph link previews attached after they
 * are loaded or edited. File resources instead have their document previews polled in the
 * background on a private coroutine scope, with each outcome pushed to previewsFlow. Audio
 * descriptions go through a two-step direct upload that yields a signed id, or null when any step
 * fails.
 */
package app.portfolio.data

import android.content.Context
import android.net.Uri
import app.audio.AudioPlayingHelper
import app.chat.repository.CreateDirectUploadLambda
import app.chat.repository.DirectUploadLambda
import app.chat.repository.DirectUploadsRepository
import app.config.TimeZoneConfigurationManager
import files.FileTypeManager
import app.network.ApiServiceFactory
import app.network.UriFileHelper
import app.opengraph.OpenGraphRepository
import app.submission2.AssetPreviewStatusLambda
import app.submission2.SubmissionRepository
import app.submission2.uploadPhotoReference
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import app.upload2.ContentUriRequestBody
import app.upload3.SignedUpload
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import editrequest.body.EditFilesResourceBody
import editrequest.body.EditNoteResourceBody
import editrequest.body.EditPhotosResourceBody
import editrequest.body.EditWebsiteResourceBody
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.AsserPreviewData
import co.quarira.mobilemanagebac.portfolio.data.model.Asset
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import filetype.FileType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import portfolio.AssetKind
import portfolio.AssetKind.FILE
import portfolio.AssetKind.NOTE
import portfolio.AssetKind.PHOTO
import portfolio.AssetKind.VIDEO
import portfolio.AssetKind.WEBSITE
import portfolio.LoggableAsset
import portfolio.PortfolioSettings
import portfolio.VisibilityLevel

/**
 * The internal members are read by the action and continuation classes, which are handed this
 * repository as a constructor argument and call the API through it.
 */
class PortfolioResourceRepository(
    private val apiManager: ApiServiceFactory,
    private val uploader: SubmissionRepository,
    private val contentHelper: UriFileHelper,
    internal val localDateTimeParser: TimeZoneParser,
    internal val dataSource: FileTypeManager,
    internal val audioPlayingHelper: AudioPlayingHelper,
    private val openGraphRepository: OpenGraphRepository,
    private val directUploadsRepository: DirectUploadsRepository,
    internal val rolesManager: UserRoleResolver,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    dispatcher: CoroutineDispatcher,
    internal val context: Context,
    coroutineExceptionHandler: CoroutineExceptionHandler,
) {
    /**
     * SupervisorJob keeps the failure of one launched preview job from cancelling the scope, so
     * later calls to checkAndLoadAssetPreviews can still launch. The handler receives failures
     * that nothing else catches.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher + coroutineExceptionHandler)
    /**
     * Created with no replay and no buffer, so emit waits until every current collector has taken
     * the value. With no collector, the value is dropped, and a screen that subscribes late misses
     * earlier preview results.
     */
    val previewsFlow = MutableSharedFlow<AsserPreviewData>()

    /**
     * A new service is requested from the factory on every read. Callers that need several calls,
     * such as updateLoggable, read it once and use it through with.
     */
    internal val resourceService: PortfolioApi
        get() {
            return apiManager.createService(PortfolioApi::class.java)
        }


    /**
     * The when is exhaustive over AssetKind, so adding a kind stops compilation until it is given
     * a path segment here. For example, PHOTO maps to "photos".
     */
    internal fun resourceTypeToPath(resourceType: AssetKind): String {
        val resourceTypePath = when (resourceType) {
            WEBSITE -> "websites"
            PHOTO -> "photos"
            FILE -> "files"
            VIDEO -> "videos"
            NOTE -> "notes"
        }
        return resourceTypePath
    }

    /**
     * Same preview step as resolveLinkPreviews, applied to the loggable nested inside a
     * PortfolioResource and returning a copied resource.
     */
    internal suspend fun resolveResourceLinks(
        resource: PortfolioResource
    ): PortfolioResource {
        val resourceType = resource.loggable.kind

        val isWebsiteOrVideo = resourceType == WEBSITE || resourceType == VIDEO

        // Only website and video resources carry links worth previewing; every other kind comes
        // back as the same instance, untouched.
        if (isWebsiteOrVideo.not()) return resource

        // A null url list becomes empty, so the resource is returned with an empty preview list
        // rather than its old one.
        val resourceLinks = resource.loggable.urls.orEmpty()

        // The list builder and the url go to both the success and error handlers, so what ends up
        // in the list for each url is decided by those handlers. Urls are fetched one after
        // another, not in parallel.
        val urlsPreviews = buildList {
            resourceLinks.forEach { url ->
                openGraphRepository.getOpenGraphData(url)
                    .doOnSuccess(LazyOpenGraphMapperSecond(this, url))
                    .doOnError(LazyOpenGraphFallbackSecond(this, url))
            }
        }

        // Both levels are copied, so the resource passed in is not modified.
        return resource.copy(loggable = resource.loggable.copy(urlsPreviews = urlsPreviews))
    }

    /**
     * Returns a copy whose urlsPreviews holds the Open Graph results for its urls. updateLoggable
     * runs every edit response through this before returning it.
     */
    internal suspend fun resolveLinkPreviews(
        resource: LoggableAsset
    ): LoggableAsset {
        val resourceType = resource.kind

        val isWebsiteOrVideo = resourceType == WEBSITE || resourceType == VIDEO

        if (isWebsiteOrVideo.not()) return resource

        // The builder is filled inside the forEach, so the previews follow the order of the urls,
        // one Open Graph request at a time.
        val resolvedData = resource.urls.orEmpty().let { resourceLinks ->
            buildList {
                resourceLinks.forEach { url ->
                    openGraphRepository.getOpenGraphData(url)
                        .doOnSuccess(LazyOpenGraphMapper(this, url))
                        .doOnError(LazyOpenGraphFallback(this, url))
                }
            }
        }

        return resource.copy(urlsPreviews = resolvedData)
    }

    /**
     * Returns at once; the polling runs on the repository scope and reports only through
     * previewsFlow. The filter tests the resource kind, so for any kind other than FILE no asset
     * is polled. Assets that already have a previewStatus are also skipped.
     */
    internal fun checkAndLoadAssetPreviews(resource: LoggableAsset) {
        val assets = resource.assets
        // A null or empty asset list launches nothing and emits nothing.
        if (assets.isNullOrEmpty()) return

        // Each matching asset gets its own async child. awaitAll keeps the launched job alive
        // until every asset has finished polling.
        scope.launch {
            assets
                .filter { resource.kind == FILE && it.previewStatus == null }
                .map { asset ->
                    async {
                        // An asset without a gid cannot be queried or reported, so it is skipped
                        // without any emission.
                        val assetId = asset.gid ?: return@async

                        // Only PDFs, documents, spreadsheets and presentations have previews to
                        // wait for. Every other file type is reported FAILED at once, with no
                        // request sent.
                        if (asset.fileType !in listOf(
                                FileType.PDF,
                                FileType.DOCUMENT,
                                FileType.SPREADSHEET,
                                FileType.PRESENTATION
                            )
                        ) {
                            previewsFlow.emit(
                                AsserPreviewData(
                                    assetGid = assetId,
                                    url = null,
                                    urlWithoutParams = null,
                                    status = Asset.PreviewStatus.FAILED
                                )
                            )
                            return@async
                        }

                        // Polls the preview status up to three times, four seconds apart
                        delay(4000)
                        // Trace with three failures: request one fails and the counter becomes 2,
                        // then request two fails and it becomes 3. Request three fails while the
                        // counter equals the limit, so FAILED is emitted, the counter becomes 4
                        // and the loop ends.
                        var requestAttempt = 1
                        var attemptLimit = 3

                        var result = executeRequest(
                            AssetPreviewStatusLambda(
                                repository = uploader,
                                assetId = assetId
                            )
                        )

                        // Each pass looks at the result of the request made just before it: the
                        // one made after the initial delay, or the one at the end of the previous
                        // pass.
                        loop@ do {
                            // Anything other than a successful response with status "succeeded"
                            // counts as not ready yet, including network errors and other
                            // processing states, and is retried until the limit.
                            if (result is NetworkResult.Success && result.data.processingStatus == "succeeded") {
                                val regionalFileUrl = result.data.url

                                val baseUrl = Uri.parse(regionalFileUrl)
                                    .buildUpon()
                                    .clearQuery()
                                    .build()
                                    .toString()

                                previewsFlow.emit(
                                    AsserPreviewData(
                                        assetGid = assetId,
                                        url = regionalFileUrl,
                                        urlWithoutParams = baseUrl,
                                        status = Asset.PreviewStatus.SUCCEED
                                    )
                                )

                                break@loop
                            } else if (requestAttempt == attemptLimit) {
                                previewsFlow.emit(
                                    AsserPreviewData(
                                        assetGid = assetId,
                                        url = null,
                                        urlWithoutParams = null,
                                        status = Asset.PreviewStatus.FAILED
                                    )
                                )
                            }
                            // This check runs on the FAILED pass too. That is what ends the loop
                            // after the third request, since break is not called there.
                            requestAttempt++
                            if (requestAttempt >= attemptLimit + 1) break@loop

                            // The same wait as before the first request, so the three requests are
                            // spaced four seconds apart.
                            delay(4000)

                            result = executeRequest(
                                AssetPreviewStatusLambda(
                                    repository = uploader,
                                    assetId = assetId
                                )
                            )

                        } while (true)
                    }
                }.awaitAll()
        }
    }

    /**
     * Loads one resource of the given kind; a student id selects the teacher endpoint for that
     * student's resource.
     */
    suspend fun getResource(loggableKind: AssetKind, resourceId: Int, studentId: Int? = null) =
        executeRequest(
            if (studentId == null) GetResourceAction(this, loggableKind, resourceId)
            else GetResourceByStudentIdAction(this, loggableKind, studentId, resourceId)
        )

    /**
     * Always passes a student id, so this always takes the student-specific branch of getResource.
     */
    suspend fun getStudentResource(loggableKind: AssetKind, resourceId: Int, studentId: Int) =
        getResource(loggableKind, resourceId, studentId)

    /**
     * The delete request of a resource, for the owner or, with a student id, for that student;
     * run it with executeRequest.
     */
    fun deleteResource(studentId: Int?, assetKind: AssetKind, resourceUid: Int): suspend () -> Unit =
        if (studentId == null) {
            { DeleteResourceContinuation(this, assetKind, resourceUid)() }
        } else {
            { DeleteResourceByStudentIdContinuation(this, assetKind, studentId, resourceUid)() }
        }

    /**
     * The settings request of the portfolio of a program; run it with executeRequest.
     */
    fun getSettings(programUid: String): suspend () -> PortfolioSettings =
        { GetPortfolioSettingsAction(this, programUid)() }

    /**
     * Returns the values of the successful uploads, one per new file, in the order of the input.
     * Entries not marked newAsset are skipped, and failed uploads are dropped without notice, so
     * the list can be shorter than the number of new files.
     */
    suspend fun uploadFileAssets(files: List<FileAsset>, isPhoto: Boolean): List<Int> {
        // Each url is treated as a content uri string that contentHelper can read for a display
        // name and for the upload.
        val fileUris = files.filter { it.newAsset }.map { Uri.parse(it.url) }
        val uploadedData = buildList {
            fileUris.forEach { fileUri ->
                val filename = contentHelper.queryDisplayName(fileUri)
                val result =
                    if (isPhoto) {
                        uploader.uploadFile(fileUri, filename, uploader.getFileApi().uploadPhotoReference())
                    } else {
                        uploader.uploadAsset(fileUri, filename)
                    }

                // Only a Success adds an entry; any other result leaves no trace in the returned
                // list.
                if (result is NetworkResult.Success) {
                    add(result.data)
                }
            }
        }
        // The returned values carry no link back to the FileAsset they came from.
        return uploadedData
    }

    /**
     * Runs the teacher files edit for the given resource with the given fields inside
     * executeRequest. Audio and video consent is always sent as false.
     */
    suspend fun saveResource(
        loggableId: Int,
        resources: List<FileAsset>,
        title: String,
        description: String,
        audioDescriptionUrl: String?,
        addedFilesDateTime: org.threeten.bp.LocalDateTime,
        sharingOption: VisibilityLevel,
        ownerUserIdToAccess: Int,
    ) = executeRequest {
        EditFilesResourceTeacherContinuation(
            resourceId = loggableId,
            teacherId = ownerUserIdToAccess,
            repository = this@PortfolioResourceRepository,
            visibilityLevel = sharingOption,
            title = title,
            description = description,
            url = audioDescriptionUrl,
            files = resources,
            startedAt = addedFilesDateTime,
            requiresAudioAndVideoConsent = false,
        )()
    }

    /**
     * Runs the teacher photos edit for the given resource with the given fields inside
     * executeRequest. No email is ever requested.
     */
    suspend fun updateResource(
        loggableId: Int,
        resources: List<FileAsset>,
        title: String,
        description: String,
        audioDescriptionUrl: String?,
        addedFilesDateTime: org.threeten.bp.LocalDateTime,
        sharingOption: VisibilityLevel,
        ownerUserIdToAccess: Int,
    ) = executeRequest {
        EditPhotosResourceTeacherContinuation(
            resourceId = loggableId,
            studentId = ownerUserIdToAccess,
            repository = this@PortfolioResourceRepository,
            visibilityLevel = sharingOption,
            title = title,
            description = description,
            audioDescriptionId = audioDescriptionUrl,
            files = resources,
            addedDate = addedFilesDateTime,
            sendEmail = false,
        )()
    }

    /**
     * Runs the teacher website edit inside executeRequest, with the string list passed as its tags
     * and published always false.
     */
    suspend fun submitResource(
        loggableId: Int,
        resources: List<String>,
        title: String,
        description: String,
        audioDescriptionUrl: String?,
        addedFilesDateTime: org.threeten.bp.LocalDateTime,
        sharingOption: VisibilityLevel,
        ownerUserIdToAccess: Int,
    ) = executeRequest {
        EditWebsiteResourceTeacherAction(
            resourceId = loggableId,
            itemId = ownerUserIdToAccess,
            repository = this@PortfolioResourceRepository,
            audience = sharingOption,
            title = title,
            description = description,
            url = audioDescriptionUrl,
            tags = resources,
            published = false,
            context = addedFilesDateTime,
        )()
    }

    /**
     * Sends the resource back with its own title, date, files and links, and with the given
     * description and audio description; a null audio description id is left out of the body, so
     * the audio the resource has stays. A student id sends it through the teacher route for that
     * student.
     */
    suspend fun updateLoggable(
        loggable: LoggableAsset,
        studentId: Int?,
        audioDescriptionId: String?,
        description: String?,
    ) = executeRequest {
        // The same id serves as the path id and as the id field inside the body.
        val id = loggable.id
        // A resource without an added date sends a null date.
        val date = loggable.addedDate?.let { DateFormats.serverDateFormatter.format(it) }
        // Allowed roles are sent only on the student-specific route; the owner route sends null
        // for them.
        val roles = loggable.privacy.roles.takeIf { studentId != null }
        val student = studentId?.toString()
        val response = with(resourceService) {
            when (loggable.kind) {
                // Only assets and photos that have an id are listed, so entries not yet saved on
                // the server are left out of the body.
                FILE -> EditFilesResourceBody(
                    id, description, loggable.title, audioDescriptionId, date,
                    loggable.assets.orEmpty().mapNotNull { it.id }, roles, null,
                ).let { if (student == null) updateStudentFileResource(id, it) else updateTeacherFileResource(id, student, it) }
                PHOTO -> EditPhotosResourceBody(
                    id, description, loggable.title, audioDescriptionId, date,
                    loggable.photos.orEmpty().mapNotNull { it.id }, roles, null,
                ).let { if (student == null) updateStudentPhotoResource(id, it) else updateTeacherPhotoResource(id, student, it) }
                WEBSITE, VIDEO -> EditWebsiteResourceBody(
                    id, description, loggable.title, audioDescriptionId, date,
                    loggable.urls.orEmpty(), roles, null,
                ).let { if (student == null) updateStudentWebsiteResource(id, it) else updateTeacherWebsiteResource(id, student, it) }
                NOTE -> EditNoteResourceBody(
                    id = id, body = loggable.body, title = loggable.title,
                    audioDescriptionId = audioDescriptionId, addedDate = date,
                    presetId = loggable.gradientPreset?.id.orEmpty(), allowedUserRoles = roles, notifyViaEmail = null,
                ).let { if (student == null) updateStudentNoteResource(id, it) else updateTeacherNoteResource(id, student, it) }
            }
        }
        // The API response is mapped back into a LoggableAsset and given fresh link previews, so
        // website and video edits return with their urlsPreviews filled.
        resolveLinkPreviews(
            LoggableAssetMapper.map(response, localDateTimeParser, timeZoneConfigurationManager, dataSource, audioPlayingHelper, context)
        )
    }

    /**
     * A null uri returns null without any request. Name, mime type, size and MD5 checksum are all
     * read from the content uri before the first request.
     */
    suspend fun uploadAudioDescription(uri: Uri?): String? {
        if (uri == null) return null
        val name = contentHelper.queryDisplayName(uri)
        val contentType = contentHelper.getMimeType(uri)
        val byteSize = contentHelper.querySize(uri)
        val checksum = contentHelper.computeMd5(uri)

        val direct = executeRequest {
            CreateDirectUploadLambda(
                repository = directUploadsRepository,
                fileName = name,
                mimeType = contentType,
                fileSize = byteSize,
                checksum = checksum,
            )()
        }

        // When creating the direct upload fails, nothing is sent and the caller only sees null.
        if (direct !is NetworkResult.Success) return null

        val data = direct.data

        val directUpload = data.directUpload
        val contentTypeHeader = directUpload?.headers?.contentType
        val checksumHeader = directUpload?.headers?.contentMd5
        val disposition = directUpload?.headers?.contentDisposition
        val url = directUpload?.url

        // All three headers and the target url must be present for the second request. If any one
        // is missing, the upload is abandoned and null is returned.
        if (listOf(contentTypeHeader, checksumHeader, disposition, url).any { it == null }) return null

        // The body reads the content uri through the resolver instead of loading it into memory,
        // and declares the size measured above.
        val body = ContentUriRequestBody(
            resolver = contentHelper.contentResolver,
            uri = uri,
            mimeType = contentType,
            length = byteSize
        )

        // The target url and header values returned by the first request go into this second
        // request, together with the file body.
        val upload = executeRequest {
            DirectUploadLambda(
                repository = directUploadsRepository,
                fileName = contentTypeHeader!!,
                mimeType = checksumHeader!!,
                checksum = disposition!!,
                subject = url!!,
                body = body
            )()
        }

        // Null is returned unless both requests succeeded. The signed id comes from the first
        // response and is only handed out once the bytes are uploaded.
        return if (upload is NetworkResult.Success) data.signedId else null
    }

    suspend fun uploadOrRemoveAudioDescription(
        flag: Boolean,
        uri: Uri?,
        loggableId: Int?,
        activityType: AssetKind,
        studentId: Int?,
    ): String? {
        // The audio is removed only when flag is set, no new uri is given and an activity exists.
        // The studentId decides between the student and teacher removal paths.
        return if (flag && uri == null && loggableId != null) {
            // A student id selects the removal request for that student's resource; without one,
            // the owner's removal request runs.
            if (studentId != null) {
                executeRequest {
                    PurgeAudioResourceStudentContinuation(
                        repository = this@PortfolioResourceRepository,
                        resourceType = activityType,
                        studentId = studentId,
                        resourceId = loggableId
                    )()
                }
            } else {
                executeRequest {
                    PurgeAudioAction(
                        repository = this@PortfolioResourceRepository,
                        type = activityType,
                        resourceId = loggableId
                    ).execute()
                }
            }
            // Removal always yields null, whether or not the removal request succeeded, because
            // its result is never checked.
            null
        } else {
            // Covers the other cases. When the flag is false and no uri is given, nothing is sent
            // and null is returned. When a uri is given, it is uploaded whatever the flag says,
            // and the signed id from uploadAudioDescription is returned.
            uri?.let { uploadAudioDescription(it) }
        }
    }
}
